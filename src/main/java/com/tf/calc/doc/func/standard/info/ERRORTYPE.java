/*
 * Implements ERRORTYPE, which turns an error argument into a number equal to the error's internal
 * value plus one: value 0 gives 1.0 and value 6 gives 7.0. Any non-error argument yields error 6,
 * and an unexpected throwable yields error 2.
 */
package com.tf.calc.doc.func.standard.info;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.Function;

public class ERRORTYPE extends Function {
    private static final int[]	paramClasses	= { 1 };
    
    public ERRORTYPE() {
    	this.setparamDefIndex((byte)25);
    	this.setParamTypeIndex((byte) 0x13);
    }
    
    protected final Object get(CVBook doc, Object[] params, int defaultSheet, 
    		int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret = null;
        try {
            if ((params[0] instanceof IErr)) {
               ret = new Double((double)((IErr)params[0]).getValue() + 1);
            } else {
                // Numbers, text, booleans and null all take this path.
                ret = new CVErr((byte) 6);
            }
        } catch (Throwable e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            ret = new CVErr((byte) 2);
        }
        return ret;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }
}
