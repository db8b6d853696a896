/*
 * Implements the DCOUNT worksheet function. get unpacks the data range, field and criteria range,
 * and dcount builds a DBTable for each range and picks the DBTable.DCOUNT overload by the field's
 * type. A FunctionException becomes a CVErr with its error type, and any other failure a CVErr
 * with code 2.
 */
package com.tf.calc.doc.func.standard.database;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.formula.CVFormulaCalculator;

public class DCOUNT extends DFunction {

    public DCOUNT() {
        
        super.missArgPolicy = 1;
        
        setparamDefIndex((byte) 77);
        setParamTypeIndex((byte) 28);
    }
    
    /**
     * 数値を含むセルの個数を数える（領域間の条件に合う）
     */
    public static final double dcount(CVBook book, int sheet, CVRange range, Object field, CVRange criteriaRange) throws FunctionException {
    	
    	CVFormulaCalculator fc = new CVFormulaCalculator(book);
    	
        // A 3D range is read only from its first sheet.
        DBTable table = new DBTable(book, (range instanceof CVRange3D) ? ((CVRange3D)range).getFirstSheetIndex() : sheet, range, fc);
        
        // The criteria table is read with copy set, so formula criteria under empty headers can
        // still be evaluated.
        DBTable criteria = new DBTable(book, (criteriaRange instanceof CVRange3D) ? ((CVRange3D)criteriaRange).getFirstSheetIndex() : sheet, criteriaRange, fc, true);
        
        double ret;
        if (field instanceof String) {
        	
        	ret = table.DCOUNT((String)field, criteria);
        } else if(field instanceof Number) {
        	
        	ret = table.DCOUNT(intValue((Number)field), criteria);
        } else if(field == null) {
        	
        	// With no field, every selected record is counted.
        	ret = table.DCOUNT(criteria);
        } else {
        	throw new FunctionException((byte) 2);
        }
        
        return ret;
    }
    
    @Override
    protected final Object get(CVBook book, Object[] params, int sheet, int row,
			int col, int existRow, int existCol, byte option, boolean isArray) {
        
        Object ret = null;
        try {
            checkParams(params);
            
            CVRange range = getRange(params[0]);
            // An omitted field is replaced by Double 0 before getField resolves it.
            Object field = getField(book, sheet, (params[1] instanceof MissArg ? new Double(0) : params[1]));
            CVRange criteriaRange = getRange(params[2]);
            
            ret = new Double(dcount(book, sheet, range, field, criteriaRange));
        } catch (FunctionException e) {
            ret = new CVErr(e.getErrorType());
        } catch (Throwable t) {
            
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            
            ret = new CVErr((byte) 2);
        }
        return ret;
    }
    
	@Override
	public Object getMissArg(int argIdx) {
		
		// The second argument (index 1) may be omitted; any other missing argument is taken as
		// zero.
		if (argIdx == 1) {
			return MISS_ARG_AS_OMITTED;
		} else {
			return MISS_ARG_AS_ZERO;
		}
	}
}
