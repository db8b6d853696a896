/*
 * Supplies a spreadsheet function that takes no arguments and yields Boolean true. Any throwable
 * during evaluation becomes error code 2 instead of propagating.
 */
package com.tf.calc.doc.func.standard.logical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.Function;

public class TRUE extends Function {
    /**
     * Empty, so no parameter classes are declared for this function.
     */
    private static final int[] paramClasses = new int[] { };

    public TRUE() {
        setparamDefIndex((byte) 3);

        setParamTypeIndex((byte) 0);
    }

    @Override
    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret = null;

        try {
            ret = new Boolean(true);
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }

            ret = new CVErr((byte) 2);
        }

        return ret;
    }

    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public int getReturnClass() {
        return 1;
    }
}
