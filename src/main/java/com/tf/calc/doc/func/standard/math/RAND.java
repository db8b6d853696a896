/*
 * Returns a new pseudo-random Double from Math.random, which lies between 0 inclusive and 1
 * exclusive; the function takes no operands.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.Function;

/**
 * a function to randomly generate a number between 0 and 1.
 * 
 */
public class RAND extends Function {

    private static final int[] paramClasses = new int[] {};

    public RAND() {
        setparamDefIndex((byte) 3);
        setParamTypeIndex((byte) 0);
    }

    protected final Object get(CVBook book, Object[] operands, int sheet, int rowIndex, int col, int existRow, int existCol, byte option,
            boolean isArrayCalc) {
        Object value = null;
        try {
            value = new Double(Math.random());
        } catch (Throwable th) {
            if (Debug.isDebug()) {
                th.printStackTrace();
            }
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

    public boolean isArrayOperator() {
        return true;
    }

    public boolean isArrayOperand() {
        return false;
    }

    /**
     * Returns true unconditionally, because each call to get produces a different number and an
     * earlier result can never stand in for a new one.
     */
    public final boolean mustAlwaysRecalc() {
        return true;
    }
}
