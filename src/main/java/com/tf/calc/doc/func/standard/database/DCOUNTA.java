package com.tf.calc.doc.func.standard.database;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.formula.CVFormulaCalculator;

/**
 * Returns the number of non-empty cells in a field (column) in records in a list or database that match conditions you specify.<br/>
 * : The database is a range of cells that contains related data and that the first row contains labels (text) <br/>
 * identifying the data in each column. Thus, the records are arranged in the rows beneath the labels. <br/> 
 * The third argument is a range that contains the conditions that you specify because you want to display some but not all records<br/> 
 * (Since your desire is to determine the number of records from the list that meet your conditions, you specify a range for the conditions) <br/> 
 * The conditions are in a range of cells in one part of a worksheet, separated by a blank line from the list. 
 * The specific location of the conditions matters little, but the columns included must be from your list of records,<br/>
 *  and the labels must be the same labels that are in the column heading row of your list.
 *  
 */

public class DCOUNTA extends DFunction {

	/**
	 * Every database function in this package sets these same three values in its constructor.
	 */
	public DCOUNTA() {
		missArgPolicy = 1;
		setparamDefIndex((byte) 77);
		setParamTypeIndex((byte) 28);
	}

    /**
     * This method calculate the number of fields in records in a list or database that match conditions you specify.
     * @param thisBook
     * @param cRng1  The database is a range of cells that contains related data and that the first row contains labels (text)
     * @param obj The name of the field or column number 
     * @param cRng2 The third argument is a range that contains the conditions that you specify 
     * @return  number of fields
     */
    public final static double dcounta(CVBook thisBook, int sheetIndex, CVRange cRng1, Object obj, CVRange cRng2) throws FunctionException {
        // A 3D reference is read from its first sheet only. When called through get, checkParams
        // has already rejected references spanning several sheets.
        CVFormulaCalculator tfCalc = new CVFormulaCalculator(thisBook);
        DBTable tb = new DBTable(
        	thisBook, (cRng1 instanceof CVRange3D)? ((CVRange3D)cRng1).getFirstSheetIndex() : sheetIndex,
            cRng1, tfCalc);
        // The trailing true builds the criteria table; the database table above is built without
        // it.
        DBTable cri = new DBTable(
            thisBook, (cRng2 instanceof CVRange3D)? ((CVRange3D)cRng2).getFirstSheetIndex() : sheetIndex,
            cRng2, tfCalc, true);
        
        // The field may be a label, a column number or null. Null has its own overload that counts
        // using the criteria table alone. Any other type gives error code 2.
        if (obj instanceof String) {
            return tb.DCOUNTA((String) obj, cri);
        } else if (obj instanceof Number) {
            return tb.DCOUNTA(intValue((Number)obj), cri);
        } else if (obj == null) {
            return tb.DCOUNTA(cri);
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
            // An omitted field is replaced by 0 before getField, which would otherwise reject a
            // MissArg with error code 2.
            Object obj = getField(thisBook, sheet, (params[1] instanceof MissArg) ? new Double(0) : params[1]);
            CVRange cRng2 = getRange(params[2]);
            
            result = new Double(dcounta(thisBook, sheet, cRng1, obj, cRng2));
        } catch(FunctionException e) {
            // A FunctionException keeps its own error code. Any other throwable becomes error code
            // 2, so get returns a value instead of throwing.
            result = new CVErr(e.getErrorType());
        } catch(Throwable e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            result = new CVErr((byte) 2);
        }
        
        return result;
    }
    
    /**
     * Only a missing field argument (index 1) counts as omitted. A missing database or criteria
     * argument is taken as zero.
     */
    public Object getMissArg(int index) {
        if (index == 1) {
            return MISS_ARG_AS_OMITTED;
        } else {
            return MISS_ARG_AS_ZERO;
        }
    }
}
