/*
 * Shared base for the database-style sheet functions, whose three arguments are a table range, a
 * field and a criteria range. A subclass's get first calls checkParams on the raw arguments, then
 * getRange for the first and third and getField for the second, and passes the results to DBTable.
 * Each helper signals a bad argument by throwing FunctionException with an error code, which the
 * subclass turns into a CVErr result.
 */
package com.tf.calc.doc.func.standard.database;

import com.tf.calc.doc.Sheet;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.util.ICell;

public abstract class DFunction extends Function {
    /**
     * Class codes reported for the three parameters, in argument order.
     */
    private final static int[] paramClasses = {3, 3, 3};
    
    private final static int[] realParamClasses = {3, 1, 1};

    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public int[] getRealParamClasses() {
        return realParamClasses; 
    }
    
    /**
     * Function's return class.
     */
    public int getReturnClass() {
        return 1;
    }

    /**
     * Rejects a 3D table or criteria range that spans more than one sheet, with code 3. The
     * criteria argument must be a range: a range that is also an error raises code 3, a non-range
     * error raises its own code, and any other value raises code 2.
     */
    final static void checkParams(Object[] params) throws FunctionException {
        if (params[0] instanceof CVRange3D) {
            if (((CVRange3D)params[0]).getFirstSheetIndex() != ((CVRange3D)params[0]).getLastSheetIndex()) { 
                throw new FunctionException((byte) 3);
            }
        }
        
        if (params[2] instanceof CVRange3D) {
            if (((CVRange3D)params[2]).getFirstSheetIndex() != ((CVRange3D)params[2]).getLastSheetIndex()) { 
                throw new FunctionException((byte) 3);
            }
        }
        if (params[2] instanceof CVRange) {
            if (params[2] instanceof IErr) throw new FunctionException((byte) 3);
        } else {
            if (params[2] instanceof IErr) throw new FunctionException(((IErr)params[2]).getValue());
            else throw new FunctionException((byte) 2);
        }
    }
    
    /**
     * Reduces the field argument to a Double, a String or null. Null stays null, which DCOUNTA
     * uses to count without a field. A missing argument or a region raises code 2. A range yields
     * only its top-left cell, read from the 3D range's first sheet or else from sheet rowInCell. A
     * non-range error raises its own code, and other values pass through unchanged.
     */
    final static Object getField(CVBook thisBook, int rowInCell, Object param) throws FunctionException {
        Object ret = null;
        
        if (param == null) {
            ret = null;
        } else if (param instanceof MissArg) {
        	throw new FunctionException((byte) 2);
        } else if (param instanceof CVRegion) {
        	throw new FunctionException((byte) 2);
        } else if (param instanceof CVRange){
            Sheet sheet = null;
            
            if (param instanceof CVRange3D) {
                sheet = (Sheet) thisBook.getSheet(((CVRange3D)param).getFirstSheetIndex());
            } else {
                sheet = (Sheet) thisBook.getSheet(rowInCell);
            }
            
            if (sheet.isCellEmpty(((CVRange)param).getRow1(),((CVRange)param).getCol1())) {
                throw new FunctionException((byte) 2);
            } else {
                ICell rCell = sheet.get(((CVRange)param).getRow1(),((CVRange)param).getCol1());
                if (rCell.isNumericCell()) {
                    ret = new Double(rCell.getCellDoubleData());
                } else if (rCell.isTextCell()) {
                    ret = rCell.getCellTextData(thisBook);
                } else if (rCell.isLogicalCell()) {
                    // A logical cell becomes a number, so a TRUE field cell picks column 1.
                    ret = rCell.getCellLogicalData() ? new Double(1) : new Double(0);
                } else {
                    throw new FunctionException((byte) 2);
                }
            }
        } else {
            if (param instanceof IErr){
                throw new FunctionException(((IErr)param).getValue());
            } else {
                ret = param;
            }
        }
        return ret;
    }
    
    /**
     * A region is accepted only if it holds exactly one reference; anything else raises code 2.
     */
    protected CVRange getRange(Object param) throws FunctionException {
        if (param instanceof CVRegion) {
            if (((CVRegion)param).getRefCount() == 1) {
                return  ((CVRegion)param).getRef(0);
            }
        } else if (param instanceof CVRange){
            return (CVRange)param;
        }
        throw new FunctionException((byte) 2);
    }
}
