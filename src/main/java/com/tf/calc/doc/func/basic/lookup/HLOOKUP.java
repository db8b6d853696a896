package com.tf.calc.doc.func.basic.lookup;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.CVSheet;
import com.tf.cvcalc.doc.formula.CVFormulaOperation;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.ICell;

public class HLOOKUP extends Function {   

    private static final int paramClasses[] = { 1, 3, 3, 1 };

    /**
     * Real param classes.
     */
    private static final int realParamClasses[] = { 1, 3, 1, 1 };
    
    /**
     * Constructor of HLOOKUP function.
     */
    public HLOOKUP() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 58);
        setParamTypeIndex((byte) 23);
    }

    /**
     * Return integer value of cell.
     * Because even true should return integer value
     */
    public static int getCellValue(CVSheet sheet, ICell cell) throws FunctionException {
        
        // An empty cell reads as 0. A logical cell reads as 1 or 0. A numeric cell is cut toward
        // zero, so 2.9 becomes 2 and -2.9 becomes -2. Any other cell throws with error code 3.
        if (sheet.isEmptyCell(cell)) {
            // Treats an empty cell as 0(zero).
            return 0;
        } else {
            if (cell.isNumericCell()) {  
                return (int) cell.getCellDoubleData();
            } else if (cell.isLogicalCell()) {
                return (cell.getCellLogicalData() == true) ? 1 : 0;
            } else { 
                throw new FunctionException((byte) 3); 
            }
        }
    }

    /**
     * Horizontal Lookup
     */
    public final static Object hlookup(CVBook wb, Object key, Object[][] region,
        int row, boolean approx) throws FunctionException {
        
        int mindex;

        // Only the first row is searched; the row argument then picks the 1-based row the answer
        // is read from.
        Object[][] lookup_array = new Object[1][region[0].length];
        for (int i = 0; i < region[0].length; i++) {
            lookup_array[0][i] = region[0][i];
        }

        if (approx) { // Approximation match
            mindex = MATCH.incrementMatch(wb, key, lookup_array);
        } else { // Exact match
            mindex = MATCH.normalMatch(wb, key, lookup_array);
        }
        
        Object result = null;
        // An index outside the table or a null cell throws here; the exception is swallowed and
        // null is returned.
        try {
            // The match index is used 1-based. For row 2 with a match at position 3, the cell read
            // is region[1][2].
            result = prepareReturn(region[row - 1][mindex - 1]);
        } catch (Exception e) {
            // The last value is null, It can be empty cell.
        } 

        return result;

    }

    public static Object prepareReturn(Object result) {
        // An empty string cell is returned as 0.0, not as text.
        if (result.equals("")) {
            result = new Double(0);
        }
        return result;
    }

    /**
     * Returns the HLOOKUP result of the arguments.
     */
    protected final Object get(CVBook wb, Object[] params, int sheetId,
            int currentRow, int currentCol, int existRow, int existCol, byte option, boolean isArrayCalc) {

        try {
            Object operand0;
            Object[][] operand1 = null;
            int operand2 = 1;
            boolean operand3 = true; // default value is true

            // parameter check 1
            // If it is true, false or number, returns the original. 
            // If it is a string, uses it as given.
            // If it is a blank, uses an empty string.
            if (params[0] == null) {
                operand0 = "";
            } else if (params[0] instanceof Boolean || params[0] instanceof Double) {
                operand0 = params[0];
            } else if (params[0] instanceof String) {
                operand0 = params[0];
            } else if (params[0] instanceof MissArg) {
                operand0 = "";
            } else { // Error object
                return (IErr) params[0];
            }

            // parameter check 2
            // CVRange => Object[][]
            if (params[1] instanceof Object[][]) {
                operand1 = (Object[][]) params[1];
            } else if (params[1] instanceof CVRange) {
                if (params[1] instanceof IErr) {
                    return new CVErr((byte) 3);
                }
                
                try {
                    operand1 = CVFormulaOperation.dereference(wb, sheetId, 
                    	(CVRange) params[1]);
                } catch (Exception e) {
                    // A table reference that cannot be dereferenced gives error code 6.
                    return new CVErr((byte) 6);
                }
            } else if ((params[1] instanceof Boolean) || 
                       (params[1] instanceof Double) || 
                       (params[1] instanceof String)) {
                // A single value used as the table becomes a 1x1 table.
                operand1 = new Object[][] { { params[1] } };
            } else if (params[1] instanceof MissArg) {
                // A missing table becomes one row with no columns.
                operand1 = new Object[][] { new Object[0] };
            } else if (params[1] instanceof IErr) { // Error object
                return (IErr) params[1];
            }


            // parameter check 3
            if (params[2] instanceof CVRegion) { // CVRegion - error type
                return new CVErr((byte) 3);
            } else if (params[2] instanceof CVRange) {
                if (((CVRange) params[2]).isSingleCell()) {
                    // A single-cell row index is read as a number and converted to int.
                    Object obj = CVFormulaOperation.dereference(wb, sheetId, 
                    	(CVRange) params[2])[0][0];
                    operand2 = intValue(ParamConverter.typeToDouble(wb, 
                            wb.getOptions().is1904Date(), false, obj)); 
                } else {
                    return new CVErr((byte) 3);
                }
            } else if (params[2] instanceof Double) {
                operand2 = intValue((Double) params[2]);
            } else if (params[2] instanceof MissArg) {
                // A missing row index becomes 0, which the bound check below rejects with
                // VALUE_ERROR.
                operand2 = 0;
            } else if (params[2] instanceof IErr) {
                return (IErr) params[2];
            }

            // Valid row indexes run from 1 to the table height. A 3-row table accepts 1 to 3,
            // while 4 gives REF_ERROR.
            if (operand2 < 1) { // VALUE_ERROR
                return new CVErr((byte) 2);
            } else if (operand2 > operand1.length) { // REF_ERROR
                return new CVErr((byte) 3);
            } else { // return
                // parameter check 4
                if (params.length == 4) {
                    // With four arguments, a null or missing range_lookup means an exact match.
                    // With three arguments the approximate match stays the default.
                    operand3 = (params[3] == null || params[3] instanceof MissArg) ? 
                            false : ParamConverter.typeToBoolean(true, params[3]);
                }

                return hlookup(wb, operand0, operand1, operand2, operand3);
            }
        } catch (FunctionException fe) {
            // Sets an error message.
            return new CVErr(fe.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            // Sets VALUE_ERROR.
            return new CVErr((byte) 2);
        }

    }  
    
    /**
     * Return missarg.
     * 
     * @param index the index of an argument
     * 
     * @return a MissArg object
     */ 
    public Object getMissArg(int index) {
    	Object result = null;
    	
    	// A missing row index is omitted and a missing range_lookup is false. Any other missing
    	// argument is an N/A error.
    	switch (index) {
    	case 2:
    		result = MISS_ARG_AS_OMITTED;
    		break;
    	case 3:
    		result = MISS_ARG_AS_FALSE;
    		break;
    	default:
    		result = MISS_ARG_AS_N_A_ERR;
    		break;
    	}
    	
        return result;
    }

    /**
     * Returns the classes of the parameter.
     * 
     * @return the classes of the parameter.
     */
    public int[] getParamClasses() {
        return paramClasses;
    }

    /**
     * Returns the real classes of the parameter.
     * 
     * @return the real classes of the parameter.
     */
    public int[] getRealParamClasses() {
        return realParamClasses;
    }

    /**
     * Returns the class of the return value.
     * 
     * @return the class of the return value.
     */
    public int getReturnClass() {
        return 1;
    }
    
    /**
     * Returns is position calculatable function.
     * 
     * @return is position calculatable function.
     */
    public boolean isPositionCalculatable() {
        return true;
    }
}
