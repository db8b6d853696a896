package com.tf.calc.doc.func.standard.database;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.formula.CVFormulaCalculator;

/**
 * Extracts a single value from a column of a list or database that matches conditions that you specify.
 *  
 */

public class DGET extends DFunction {

	/**
	 * Every database function in this package sets these same three values in its constructor.
	 */
	public DGET() {
		missArgPolicy = 1;
		setparamDefIndex((byte) 77);
		setParamTypeIndex((byte) 28);
	}

    /**
     * This method extract a single value from a column of a list or database that matches conditions you specify.
     * @param thisBook
     * @param cRng1  The database is a range of cells that contains related data and that the first row contains labels (text)
     * @param obj The name of the field or column number 
     * @param cRng2 The third argument is a range that contains the conditions that you specify 
     * @return  
     */
    public final static Object dget(CVBook thisBook, int rowInCell, CVRange cRng1, Object obj, CVRange cRng2) throws FunctionException {
        CVFormulaCalculator tfCalc = new CVFormulaCalculator(thisBook);
        if (cRng1 instanceof CVRange3D){
            
        }
        // A 3D database or criteria reference is read from its first sheet. rowInCell supplies the
        // sheet for unqualified ones.
        DBTable tb = new DBTable(
            thisBook, (cRng1 instanceof CVRange3D)? ((CVRange3D)cRng1).getFirstSheetIndex() : rowInCell,
            cRng1, tfCalc);
        // The trailing true builds the criteria table; the database table above is built without
        // it.
        DBTable cri = new DBTable(
            thisBook, (cRng2 instanceof CVRange3D)? ((CVRange3D)cRng2).getFirstSheetIndex() : rowInCell,
            cRng2, tfCalc, true);
        
        Object ob;
        
        // Only a label or a column number is accepted. A null field gives error code 2 here,
        // whereas DCOUNTA counts on null.
        if (obj instanceof String) {
            ob = tb.DGET(((String) obj), cri);
            return ob;
        } else if (obj instanceof Number) {
            ob = tb.DGET(intValue((Number)obj), cri);
            return ob;
        } else {
            throw new FunctionException((byte) 2);
        }
    }
    
    protected final Object get(CVBook thisBook, Object[] params, int sheet, int row,
                               int col, int existRow, int existCol, byte option, boolean isArrayMode) {
        Object result;
        try {
            checkParams(params);
            CVRange cRng1 = getRange(params[0]);
            // The field goes to getField as given, so an omitted field arrives as MissArg and
            // gives error code 2.
            Object obj = getField(thisBook, sheet, params[1]);
            CVRange cRng2 = getRange(params[2]);
            
            // dget returns an Object, so the result is not boxed into a Double as in the numeric
            // database functions.
            result = dget(thisBook, sheet, cRng1, obj, cRng2);
        } catch(FunctionException e) {
            // A FunctionException keeps its own error code. Any other throwable becomes error code
            // 2.
            result = new CVErr(e.getErrorType());
        } catch(Throwable e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            result = new CVErr((byte) 2);
        }
        
        return result;
    }
}
