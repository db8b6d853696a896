package com.tf.calc.doc.func.standard.database;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.formula.CVFormulaCalculator;

/**
 * The DSTDEV function calculates the sample standard deviation. The function x = {x1, x2, x3,...} is a sample set of population. 
 * Calculate the standard deviation based on the sample set of the population. The formula is <br/>
 *  √(∑(x-xm)^2/(n-1)) <br/>
 * where, "xm" is an average value of sample x = {x1,x2,x3,...}.
 *  
 */

public class DSTDEV extends DFunction {

	/**
	 * Every database function in this package sets these same three values in its constructor.
	 */
	public DSTDEV() {
		missArgPolicy = 1;
		setparamDefIndex((byte) 77);
		setParamTypeIndex((byte) 28);
	}

    /**
     * This method calculates the sample standard deviation. 
     * @param thisBook
     * @param cRng1  The database is a range of cells that contains related data and that the first row contains labels (text)
     * @param obj The name of the field or column number 
     * @param cRng2 the conditions that you specify 
     * @return  
     */
    public final static double dstdev(CVBook thisBook, int sheetIndex, CVRange cRng1, Object obj, CVRange cRng2) throws FunctionException {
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
        
        // A label or a column number picks the field. Any other value, such as null, yields -1
        // rather than an error. A standard deviation is never negative, so -1 cannot be a real
        // result.
        if (obj instanceof String) {
            return tb.DSTDEV((String) obj, cri);
        } else if (obj instanceof Number) {
            return tb.DSTDEV(intValue((Number)obj), cri);
        } else {
            return -1;  // field is neither a name nor a column number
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
            
            result = new Double(dstdev(thisBook, sheet, cRng1, obj, cRng2));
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
