package com.tf.calc.doc.func.standard.database;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.formula.CVFormulaCalculator;

/**
 * Returns the largest number in a field (column) of records in a list or database that match conditions you specify
 * 
 */

public class DMAX extends DFunction {

	/**
	 * Every database function in this package sets these same three values in its constructor.
	 */
	public DMAX() {
		missArgPolicy = 1;
		setparamDefIndex((byte) 77);
		setParamTypeIndex((byte) 28);
	}


    /**
     * This method returns the largest number in a field (column) of records in a list or database that match conditions you specify.
     * @param thisBook
     * @param cRng1  The database is a range of cells that contains related data and that the first row contains labels (text)
     * @param obj The name of the field or column number 
     * @param cRng2 The third argument is a range that contains the conditions that you specify 
     * @return  value
     */
    public final static double dmax(CVBook thisBook, int sheetIndex, CVRange cRng1, Object obj, CVRange cRng2) throws FunctionException {
        CVFormulaCalculator tfCalc = new CVFormulaCalculator(thisBook);
        // A 3D database or criteria reference is read from its first sheet. sheetIndex supplies
        // the sheet for unqualified ones.
        DBTable tb = new DBTable(
            thisBook, (cRng1 instanceof CVRange3D)? ((CVRange3D)cRng1).getFirstSheetIndex() : sheetIndex,
            cRng1, tfCalc);
        // The trailing true builds the criteria table; the database table above is built without
        // it.
        DBTable cri = new DBTable(
            thisBook, (cRng2 instanceof CVRange3D)? ((CVRange3D)cRng2).getFirstSheetIndex() : sheetIndex,
            cRng2, tfCalc, true);
        
        // A label or a column number picks the field. Any other value, such as null, throws error
        // code 2, unlike DMIN, which returns -1.
        if (obj instanceof String) {
            return tb.DMAX((String) obj, cri);
        } else if (obj instanceof Number) {
            return tb.DMAX(intValue((Number)obj), cri);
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
            // An omitted field reaches getField as MissArg and gives error code 2.
            Object obj = getField(thisBook, sheet, params[1]);
            CVRange cRng2 = getRange(params[2]);
            
            result = new Double(dmax(thisBook, sheet, cRng1, obj, cRng2));
            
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
