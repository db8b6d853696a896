/*
 * Counts the columns of its argument for COLUMNS. A range counts by its column span, an in-memory
 * array by the length of its first row, and a plain number as one column. An error argument is
 * rethrown as a FunctionException so it leaves with its own error type; any other value is error
 * code 2.
 */
package com.tf.calc.doc.func.standard.lookup;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.func.Function;

public class COLUMNS extends Function {
    private static final int[] paramClasses = new int[] { 3 };

    public COLUMNS() {
        setparamDefIndex((byte) 25);

        setParamTypeIndex((byte) 26);
    }

    @Override
    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret = null;
        Object param = null;

        try {
            param = params[0];

            if (param instanceof IErr) {
                // Rethrowing lets the shared catch build the CVErr from the argument's own error
                // value.
                throw new FunctionException(((IErr) param).getValue());
            }

            if (param instanceof CVRange) {
                int col1 = ((CVRange) param).getCol1();
                int col2 = ((CVRange) param).getCol2();
                // The span is inclusive: columns 2 to 4 give 3.
                ret = new Double(col2 - col1 + 1);
            } else if (param instanceof Object[][]) {
                // Width is taken from row 0 only. An array with no rows throws on that index and
                // ends as error code 2.
                ret = new Double(((Object[][]) param)[0].length);
            } else if (param instanceof Number) {
                ret = new Double(1);
            } else {
                ret = new CVErr((byte) 2);
            }
        } catch (FunctionException fe) {
            ret = new CVErr(fe.getErrorType());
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

    @Override
    public boolean isPositionCalculatable() {
        return true;
    }

    @Override
    public boolean isReferenceValuable() {
        return false;
    }

    @Override
    public final boolean mustIgnoreSelfRef() {
        return true;
    }
}
