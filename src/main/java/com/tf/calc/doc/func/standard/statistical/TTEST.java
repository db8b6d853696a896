/*
 * Computes the probability of a Student's t-test between two ranges for a spreadsheet formula. get
 * accepts each of the first two arguments as an error, a 2D array or a single number, requires
 * both to have the same shape, and keeps only the cell pairs where both cells are numbers. It then
 * reads the tail count and test type through a DoubleParamConverter and passes the paired double
 * arrays to ttest. ttest works out means and sample variances, derives the t statistic and degrees
 * of freedom for the chosen test type, and turns them into a probability through BETADIST.incbeta.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.statistical.AVERAGE;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

import java.util.ArrayList;
import java.util.List;

public class TTEST extends Function {

    /**
     * One entry per argument, handed out unchanged by getParamClasses.
     */
    private static final int[] paramClasses;

    static {
        paramClasses = new int[]{2, 2, 1, 1};
    }

    public TTEST() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 97);
        setParamTypeIndex((byte) 18);
    }

    protected final Object get(CVBook book,
                               Object[] pParams, int sheet, int row, int col, int existRow,
                               int existCol, byte option, boolean isArrayCalc) {
        Object oResult = null;
        try {
            Object[][] x, y;
            int type, number_of_tails;

            // An error passed as the first range is returned as a new CVErr carrying the same
            // value.
            if (pParams[0] instanceof IErr) {
                return new CVErr(((IErr) pParams[0]).getValue());
            } else if (pParams[0] instanceof Object[][]) {
                x = (Object[][]) pParams[0];
            } else if (pParams[0] instanceof Number) {
                // A lone number is wrapped as a 1x1 array so that the shape check and the pairing
                // loop treat it like a range.
                x = new Object[][]{{pParams[0]}};
            } else {
                return new CVErr((byte) 2);
            }

            if (pParams[1] instanceof IErr) {
                return new CVErr(((IErr) pParams[1]).getValue());
            } else if (pParams[1] instanceof Object[][]) {
                y = (Object[][]) pParams[1];
            } else if (pParams[1] instanceof Number) {
                y = new Object[][]{{pParams[1]}};
            } else {
                return new CVErr((byte) 2);
            }

            // check size
            if (x.length != y.length || x[0].length != y[0].length) {
                // Only the row count and the length of the first row are compared, so a 3x2 range
                // against a 2x3 range returns error code 6.
                return new CVErr((byte) 6);
            }

            List xList = new ArrayList();
            List yList = new ArrayList();
            // Every error cell in either range returns error code 2, whatever its own code. A
            // number opposite a non-number returns code 1, as does an empty x cell opposite a
            // number. Any other non-number x cell is skipped together with its y cell, so the two
            // lists always grow in step.
            for (int i = 0; i < x.length; i++) {
                for (int j = 0; j < x[0].length; j++) {
                    if (x[i][j] instanceof IErr) {
                        return new CVErr((byte) 2);
                    } else if (y[i][j] instanceof IErr) {
                        return new CVErr((byte) 2);
                    } else {
                        if (x[i][j] instanceof Number) {
                            if (!(y[i][j] instanceof Number)) {
                                return new CVErr((byte) 1);
                            }
                            xList.add(x[i][j]);
                            yList.add(y[i][j]);
                        } else if (x[i][j] == null) {
                            if (y[i][j] instanceof Number) {
                                return new CVErr((byte) 1);
                            }
                        }
                    }
                }
            }

            DoubleParamConverter paramConverter =
                    getDoubleParamConverter(book);
            paramConverter.init(sheet, row, col);
            // Tails and type go through intValue here, and ttest then checks their ranges.
            number_of_tails = intValue(paramConverter.getDoubleValue(pParams[2]));
            type = intValue(paramConverter.getDoubleValue(pParams[3]));
            oResult = new Double(ttest(STATISTICAL.convertLstToDA(xList),
                                       STATISTICAL.convertLstToDA(yList),
                                       number_of_tails, type));
        } catch (FunctionException ee) {
            // Errors raised by the converters or by ttest keep their own error code.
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
     * The two ranges are required. A missing tails or type argument becomes zero, which ttest then
     * rejects with code 5 because zero is below the allowed range.
     */
    public Object getMissArg(int parameterIdx) {
        if (parameterIdx == 0) {
            return Function.MISS_ARG_AS_VALUE_ERR;
        } else if (parameterIdx == 1) {
            return Function.MISS_ARG_AS_VALUE_ERR;
        } else if (parameterIdx == 2) {
            return Function.MISS_ARG_AS_ZERO;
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

    /**
     * x and y must already hold only numbers. For type 1 they are paired element by element.
     */
    public double ttest(double[] x, double[] y, int number_of_tails, int type)
                                                             throws FunctionException {
        double mx, my, s, sx, sy, T, nu;

        // get always builds lists of equal length, so this check only matters for direct callers
        // of the public method.
        if (x.length != y.length && type == 1) {
            throw new FunctionException((byte) 6);
        }
        if (type > 3 || type < 1 || number_of_tails < 1 || number_of_tails > 2 ||
                x.length == 0) {
            throw new FunctionException((byte) 5);
        }
        int Count1 = x.length;
        int Count2 = y.length;
        mx = AVERAGE.average(x);
        my = AVERAGE.average(y);
        // VARS.variance throws code 1 for a single value, so one surviving pair fails here before
        // any test-specific code runs.
        sx = VARS.variance(x);
        sy = VARS.variance(y);
        if (type == 1) { // 쌍체검정
            double cov;
            cov = CORREL.cov(x, y);
            // The covariance is scaled by Count1/(Count1-1) to match the sample variances. For
            // example, x={1,2,3} and y={1,1,1} give sx=1, sy=0, cov=0, so s=sqrt(1/3)≈0.577,
            // T=1/0.577≈1.732 and nu=2.
            s = Math.sqrt((sx + sy - 2 * (cov * (Count1 / ((double) Count1 - 1)))) / Count1);
            if (s == 0.0) {
                throw new FunctionException((byte) 1);
            }
            nu = x.length - 1;
            T = (mx - my) / s;
        } else if (type == 2) { // 등분산
            double u;
            u = 0;
            // Sums the squared deviations of both samples over Count1 indices for the pooled
            // estimate.
            for (int i = 0; i < Count1; i++) {
                u += (x[i] - mx) * (x[i] - mx) + (y[i] - my) * (y[i] - my);
            }
            nu = y.length + Count1 - 2;
            s = Math.sqrt(2.0 / Count1 * u / nu);
            if (s == 0.0) {
                throw new FunctionException((byte) 1);
            }
            T = (mx - my) / s;
        } else { // 이분산
            // Welch statistic, with degrees of freedom from the Welch–Satterthwaite formula below,
            // so nu need not be a whole number.
            T = (mx - my) / Math.sqrt(sx / Count1 + sy / Count2);
            double f1, f2;
            f1 = sx / Count1;
            f2 = sy / Count2;
            nu = (f1 + f2) * (f1 + f2) / (f2 * f2 / (Count2 - 1.0) + f1 * f1 / (Count1 - 1.0));
        }

        // T is squared, so the sign of the mean difference does not change p, and the third
        // argument always lies in (0,1] for positive nu. The result is the two-tailed value, and
        // one tail halves it.
        double p = BETADIST.incbeta(nu * 0.5, 0.5, nu / (T * T + nu));
        if (number_of_tails == 1) {
            p *= 0.5;
        }
        // Zero variances in the type 3 branch give an infinite or NaN T, which lands here as code
        // 5.
        if (Double.isInfinite(p) || Double.isNaN(p)) {
            throw new FunctionException((byte) 5);
        }
        return p;
    }
}
