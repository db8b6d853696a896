/*
 * Counts the areas of a reference argument for AREAS. A region reports its reference count and a
 * single range counts as 1. An error argument is passed on with its own error value, and any other
 * value is error code 2.
 */
package com.tf.calc.doc.func.standard.lookup;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRegion;
import com.tf.cvcalc.doc.func.Function;

public class AREAS extends Function {
    private static final int[] paramClasses = new int[] { 3 };

    public AREAS() {
        setparamDefIndex((byte) 25);

        setParamTypeIndex((byte) 26);
    }

    @Override
    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object ret = null;
        Object param;

        try {
            param = params[0];

            // The region test comes first, so a region holding three ranges gives 3 from
            // getRefCount.
            if (param instanceof CVRegion) {
                ret = new Double(((CVRegion) param).getRefCount());
            } else if (param instanceof IErr) {
                // The incoming error is rebuilt as a new CVErr with the same value.
                ret = new CVErr(((IErr) param).getValue());
            } else if (param instanceof CVRange) {
                // A plain range that is not a region is one area.
                ret = new Double(1);
            } else {
                ret = new CVErr((byte) 2);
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
