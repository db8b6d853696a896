/*
 * Evaluates the Weibull distribution, either the cumulative probability or the density. get reads
 * x, alpha and beta through a DoubleParamConverter and the cumulative flag through a
 * LogicalParamConverter, all for the same sheet, row and column, then calls the static weibull.
 * Out-of-range or non-finite values surface as code 5, and any unexpected throwable becomes code
 * 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.LogicalParamConverter;

public class WEIBULL extends Function {

    private static final int[] paramClasses;

    static {
        paramClasses = new int[]{1, 1, 1, 1};
    }

    public WEIBULL() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 35);
        setParamTypeIndex((byte) 9);
    }

    public static final synchronized double weibull(double x, double alpha, double beta, boolean cumulative) throws FunctionException {
        double result;

        // x may be zero, but alpha and beta must be strictly positive.
        if ((x < 0) || (alpha <= 0) || (beta <= 0)) {
            throw new FunctionException((byte) 5);
        }
        // An alpha of 1 reduces to the exponential distribution. For x=2 and beta=2, t=0.5 and
        // tt=e^-1≈0.368, so the cumulative result is ≈0.632 and the density is ≈0.184.
        if (alpha == 1) {
            double t = 1.0 / beta;
            double tt = Math.exp(-t * x);
            if (cumulative) {
                result = 1.0 - tt;
            } else {
                result = t * tt;
            }
        } else {
            double a = Math.pow(x / beta, alpha);
            // Checked before exp so that an overflowing power is reported here rather than
            // vanishing to zero inside exp.
            if (Double.isInfinite(a) || Double.isNaN(a)) {
                throw new FunctionException((byte) 5);
            }

            double b = Math.exp(-a);

            if (cumulative) {
                result = 1.0 - b;
            } else {
                // Density is alpha/beta^alpha · x^(alpha−1) · e^(−(x/beta)^alpha). With x=0 and
                // alpha<1, the power of x is infinite and the final check returns code 5.
                result = b * (alpha / Math.pow(beta, alpha) * Math.pow(x, alpha - 1.0));
            }
        }

        if (Double.isInfinite(result) || Double.isNaN(result)) {
            throw new FunctionException((byte) 5);
        }
        return result;
    }

    protected final Object get(CVBook book, Object[] pParams, int sheet, int row, int col, int existRow,
                               int existCol, byte option, boolean isArrayCalc) {
        Object oResult = null;
        try {
            double x, alpha, beta;
            boolean cumulative;

            DoubleParamConverter paramConverter = getDoubleParamConverter(book);
            paramConverter.init(sheet, row, col);
            x = paramConverter.getDoubleValue(pParams[0]);
            alpha = paramConverter.getDoubleValue(pParams[1]);
            beta = paramConverter.getDoubleValue(pParams[2]);

            LogicalParamConverter lpc = getLogicalParamConverter(book);
            lpc.init(sheet, row, col);
            cumulative = lpc.getLogicalValue(pParams[3]);

            oResult = new Double(weibull(x, alpha, beta, cumulative));
        } catch (FunctionException ee) {
            oResult = new CVErr(ee.getErrorType());
        } catch (Throwable ee) {
            if (Debug.isDebug()) {
                ee.printStackTrace();
            }
            oResult = new CVErr((byte) 2);
        }
        return oResult;
    }

    /**
     * A missing cumulative flag means density. A missing x becomes zero, which is valid, while a
     * missing alpha or beta becomes zero and fails the positivity check with code 5.
     */
    public Object getMissArg(int parameterIdx) {
        if (parameterIdx == 3) {
            return Function.MISS_ARG_AS_FALSE;
        } else {
            return Function.MISS_ARG_AS_ZERO;
        }
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }
}
