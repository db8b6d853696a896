/*
 * Returns the constant Math.PI as a boxed Double; the function takes no operands, so get ignores
 * every argument it is given.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.Function;

/**
 * the pi function.
 * 
 */
public class PI extends Function {

    /**
     * Empty because the function declares no parameters; getParamClasses returns this one shared
     * instance to every caller.
     */
    private static final int[] paramClasses = new int[] {};

    public PI() {
        setparamDefIndex((byte) 3);
        setParamTypeIndex((byte) 0);
    }

    protected final Object get(CVBook book, Object[] operands, int sheet, int rowIndex, int col, int existRow, int existCol, byte option,
            boolean isArrayCalc) {
        Object value = null;
        try {
            value = new Double(Math.PI);
        } catch (Throwable th) {
            if (Debug.isDebug()) {
                th.printStackTrace();
            }
            // Any throwable while boxing the value is reported as error type 2 instead of being
            // propagated.
            value = new CVErr((byte) 2);
        }
        return value;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }
}
