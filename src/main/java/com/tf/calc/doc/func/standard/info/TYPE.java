/*
 * Classifies a single argument by its runtime type and returns a numeric code as a Double. get
 * works through an instanceof chain in a fixed order, so a value that matches several types takes
 * the first code it reaches.
 */
package com.tf.calc.doc.func.standard.info;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.Function;

public class TYPE extends Function {
    private static final int[] paramClasses = new int[] { 1 };

    public TYPE() {
        setparamDefIndex((byte) 25);

        setParamTypeIndex((byte) 19);
    }

    @Override
    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret = null;
        Object param = null;

        try {
            param = params[0];

            // A null argument counts as a number and yields 1, the same code as a Number.
            if (param == null) {
                ret = new Double(1.0);
            } else if (param instanceof Number) {
                ret = new Double(1.0);
            } else if (param instanceof String) {
                ret = new Double(2.0);
            } else if (param instanceof Boolean) {
                ret = new Double(4.0);
            } else if (param instanceof IErr) {
                ret = new Double(16.0);
            } else {
                ret = new Double(64.0);
            }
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

    @Override
    public boolean isArrayOperand() {
        return false;
    }

    @Override
    public boolean isArrayOperator() {
        return true;
    }
}
