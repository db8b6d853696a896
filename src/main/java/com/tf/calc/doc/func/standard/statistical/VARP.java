/*
 * Computes the population variance of the values in the arguments. get collects doubles through a
 * DoubleArrayParamConverter initialised with option 0, across sheets, and passes them to the
 * static varp. VARPA also calls varp. Errors from varp keep their code, and any other failure
 * becomes code 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.math.SUM;
import com.tf.calc.doc.func.standard.math.SUMSQ;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class VARP extends Function {

    private static final int[] paramClasses;

    static {
        paramClasses = new int[]{6};
    }

    public VARP() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 98);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Uses n·Σx² − (Σx)² over n². For example, {1,2,3} gives sum=6 and sumsq=14, so (42−36)/9 ≈
     * 0.667.
     */
    public static final synchronized double varp(double[] x) throws FunctionException {
        double vp;
        double sum_sq;
        double sum;

        sum = SUM.sum(x);
        sum_sq = SUMSQ.sumsq(x);
        // The sums are already computed for an empty array, but the division must not run on it,
        // so an empty input returns code 1 here.
        if (x.length == 0) {
            throw new FunctionException((byte) 1);
        }
        vp = (sum_sq * x.length - sum * sum) / (x.length * (double) x.length);
        // Very large inputs can overflow the sums and give infinity or NaN, which is reported as
        // code 5.
        if (Double.isInfinite(vp) || Double.isNaN(vp)) {
            throw new FunctionException((byte) 5);
        }
        return vp;
    }

    protected final Object get(CVBook book, Object[] pParams, int sheet, int row, int col, int existRow,
                                                int existCol, byte option, boolean isArrayCalc) {
        Object oResult = null;
        try {
            DoubleArrayParamConverter paramConverter = getDoubleArrayParamConverter(book);

            // Option 0 differs from the 514 used by VARPA, so the two functions collect values
            // differently even though both call varp.
            paramConverter.init(sheet, pParams, 0, 0);
            paramConverter.setExternalStringError(true);
            paramConverter.setMultiSheetCalc(true);
            double[] x = paramConverter.getDoubleValues();

            oResult = new Double(varp( x ));
        } catch(FunctionException ee) {
            oResult = new CVErr(ee.getErrorType());
        } catch(Throwable ee) {
            if (Debug.isDebug()) {
                ee.printStackTrace();
            }
            oResult = new CVErr((byte) 2);
        }

        return oResult;
    }



    public int[] getParamClasses() {
        return paramClasses;
    }


    public boolean isArrayOperator() {
       return true;
    }


    public boolean isArrayOperand() {
       return false;
    }

    public int getReturnClass() {
        return 1;
    }
}
