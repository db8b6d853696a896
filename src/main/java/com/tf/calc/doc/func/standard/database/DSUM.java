/*
 * Computes the DSUM sheet function. get validates and resolves the arguments through the DFunction
 * helpers, then dsum wraps the table and criteria ranges in DBTable objects and leaves the
 * matching and summing to the table's DSUM.
 */
package com.tf.calc.doc.func.standard.database;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.formula.CVFormulaCalculator;

/**
 * Sums the numbers in the field column of records in the database that match the criteria.
 *  
 */

public class DSUM extends DFunction {

	public DSUM() {
		missArgPolicy = 1;
		setparamDefIndex((byte) 77);
		setParamTypeIndex((byte) 28);
	}

    /**
     * Each range is read on its own first sheet when it is 3D, and on sheetIndex otherwise. The
     * criteria table is built with the extra true flag.
     */
    public final static double dsum(CVBook book, int sheetIndex, CVRange cellRange1, Object field, CVRange criteriaRange) throws FunctionException {
        CVFormulaCalculator tfCalc = new CVFormulaCalculator(book);
        DBTable tb = new DBTable(
                book, (cellRange1 instanceof CVRange3D)? ((CVRange3D)cellRange1).getFirstSheetIndex() : sheetIndex,
            cellRange1, tfCalc);
        DBTable cri = new DBTable(
            book, (criteriaRange instanceof CVRange3D)? ((CVRange3D)criteriaRange).getFirstSheetIndex() : sheetIndex,
            criteriaRange, tfCalc, true);
        
        // A string field is passed on as a label. A numeric field is passed on as a column number
        // through intValue, so 2.7 is passed as intValue gives it.
        if (field instanceof String) {
            return tb.DSUM((String) field, cri);
        } else if (field instanceof Number) {
            return tb.DSUM(intValue((Number)field), cri);
        } else {
            // Any other field, including the null that getField returns for a null argument,
            // yields -1 rather than an error.
            return -1;  // field is neither a name nor a column number
        }
    }
    
    protected final Object get(CVBook book, Object[] params, int sheetIndex, int row,
                               int col, int existRow, int existCol, byte option, boolean isArrayMode) {
        Object result;
        
        try {
            checkParams(params);
            CVRange table = getRange(params[0]);
            Object field = getField(book, sheetIndex, params[1]);
            CVRange criteriaRange = getRange(params[2]);
            
            // get never throws: a FunctionException becomes a CVErr of its code, and any other
            // Throwable is printed in debug mode and becomes code 2.
            result = new Double(dsum(book, sheetIndex, table, field, criteriaRange));
        } catch(FunctionException e) {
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
