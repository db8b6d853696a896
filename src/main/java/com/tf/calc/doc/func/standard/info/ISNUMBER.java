/*
 * Implements ISNUMBER, which returns TRUE for any java.lang.Number argument, such as a Double.
 * Text, booleans, errors and null give FALSE. An unexpected throwable yields error 2.
 */
package com.tf.calc.doc.func.standard.info;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.Function;

public class ISNUMBER extends Function {
    private static final int[]	paramClasses	= { 1 };
    
    public ISNUMBER() {
    	this.setparamDefIndex((byte)25);
    	this.setParamTypeIndex((byte) 0x13);
    }
    
    protected final Object get(CVBook doc, Object[] params, int defaultSheet, 
    		int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret = null;
        try {
            // Text that looks numeric, such as "12", is still a String and gives FALSE, because no
            // conversion is attempted.
            if (params[0] instanceof Number) {
                ret = Boolean.TRUE;
            } else {
                ret = Boolean.FALSE;
            }
        } catch (Throwable e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            ret = new CVErr((byte) 2);
            return ret;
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
