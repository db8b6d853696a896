/*
 * Evaluates the cumulative beta distribution. get reads x, alpha, beta and an optional start and
 * end, which are 0 and 1 when absent. betadist validates these values and rescales x into the unit
 * interval, and incbeta evaluates the regularized incomplete beta there. betacf supplies the
 * continued fraction that incbeta multiplies by its prefactor. A FunctionException becomes a CVErr
 * of its type, and any other Throwable becomes error type 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class BETADIST extends Function {

    private static final int[] paramClasses = { 1, 1, 1, 1, 1 };

    // continued fraction evaluation for the incomplete beta function
    public static synchronized double betacf(double a, double b, double x) {
        // In this Lentz-style evaluation, h holds the product of successive factors, and d and ell
        // track the denominator and numerator terms. Any term whose magnitude falls below
        // Float.MIN_VALUE is replaced by Float.MIN_VALUE, so no division by zero occurs.
        double aplusb = a + b;
        double aplus1 = 1.0 + a;
        double aminus1 = a - 1.0;
        double ell = 1.0;

        double d0 = 1.0 - aplusb * x / aplus1;
        double d = 1.0 / ((Math.abs(d0) < Float.MIN_VALUE) ? Float.MIN_VALUE : d0);

        double h = d;

        final int ITMAX = 100;
        final double EPS = 0.0000001;

        int m;

        // There are at most 100 rounds, each applying one even-indexed and one odd-indexed
        // coefficient. If the factor never gets within 1E-7 of 1, the product after the last round
        // is returned with no error.
        for (m = 1; m <= ITMAX; m++) {
            double m2 = m * 2;
            double aa = m * (b - m) * x / ((aminus1 + m2) * (a + m2));
            double d1 = 1.0 + aa * d;
            d0 = (Math.abs(d1) < Float.MIN_VALUE) ? Float.MIN_VALUE : d1;

            double c1 = 1.0 + aa / ell;
            ell = (Math.abs(c1) < Float.MIN_VALUE) ? Float.MIN_VALUE : c1;

            d = 1.0 / d0;
            h *= d * ell;

            double aa1 = -(a + m) * (aplusb + m) * x / ((a + m2) * (aplus1 + m2));
            double d2 = 1.0 + aa1 * d;
            d0 = (Math.abs(d2) < Float.MIN_VALUE) ? Float.MIN_VALUE : d2;

            double c2 = 1.0 + aa1 / ell;
            ell = (Math.abs(c2) < Float.MIN_VALUE) ? Float.MIN_VALUE : c2;

            d = 1.0 / d0;
            double del = d * ell;
            h *= del;

            double diff = Math.abs(del - 1);
            if (diff < EPS) {
                break;
            }
        }

        return h;
    }

    public static synchronized double incbeta(double a, double b, double x) {
        double e;
        double factor;

        // When an exception is swallowed, e is returned as it stands, which is 0 if the exception
        // occurs before either branch assigns it.
        e = 0.0;

        try {
            // At x = 0 or 1 the prefactor is set to 0 instead of taking log(0). x = 0 then takes
            // the first branch and yields 0. x = 1 takes the second branch, because (1 + a) / (a +
            // b + 2) < 1 whenever b > 0, and yields 1.
            if (Math.abs(x) == 0.0 || Math.abs(x - 1.0) == 0.0) {
                factor = 0.0;
            } else {
                factor = Math.exp(GAMMALN.gammaln(a + b) - GAMMALN.gammaln(a) - GAMMALN.gammaln(b) + a * Math.log(x) + b * Math.log(1 - x));
            }

            // Below (1 + a) / (a + b + 2) the fraction is evaluated directly, and above it the
            // symmetry I_x(a, b) = 1 - I_(1-x)(b, a) is used. For a = b = 2 the split is 0.5, so x
            // = 0.25 takes this branch.
            if (x < (1.0 + a) / (a + b + 2.0)) {
                e = factor * betacf(a, b, x);
                e = e / a;
            } else {
                e = factor * betacf(b, a, 1.0 - x);
                e = 1.0 - e / b;
            }
        } catch (Exception ex) {
            // ignore it.
        }

        return (e);
    }

    /**
     * Returns the value of the cumulative beta density function at x for the
     * given parameters.
     * 
     * @param x
     *            the value of the independent variable
     * @param alpha
     *            the first shape argument to the beta density function, must
     *            be greater than 0
     * @param beta
     *            the second shape argument to the beta density function, must
     *            be greater than 0
     * @param start
     *            lower bound on the independent variable
     * @param end
     *            upper bound on the independent variable
     * @return cumulative beta density function
     */

    public static synchronized double betadist(double x, double alpha, double beta, double start, double end) throws FunctionException {
        // start == end is rejected so the division below never divides by zero. A reversed range
        // (start > end) also fails, because no x can be at least start and at most end.
        if (alpha <= 0 || beta <= 0 || (x < start) || (x > end) || (start == end)) {
            throw new FunctionException((byte) 5);
        }

        // Rescales x onto [0, 1]: x = 3 with start 2 and end 6 gives (3 - 2) / 4 = 0.25.
        double e = incbeta(alpha, beta, (x - start) / (end - start));

        if (Double.isInfinite(e) || Double.isNaN(e)) {
            throw new FunctionException((byte) 5);
        }

        return (e);

    }

    public BETADIST() {
        super();
        this.missArgPolicy = 1;
        setparamDefIndex((byte) 28);
        setParamTypeIndex((byte) 1);
    }

    /** {@inheritDoc}} */
    protected final Object get(CVBook book, Object[] arguments, int sheetIdx, int rowIdx, int colIdx, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;

        try {
            DoubleParamConverter param = getDoubleParamConverter(book);
            param.init(sheetIdx, rowIdx, colIdx);

            double x = param.getDoubleValue(arguments[0]);
            double a = param.getDoubleValue(arguments[1]);
            double b = param.getDoubleValue(arguments[2]);

            double c = 0.0;

            // With only three arguments start stays 0.0, and with fewer than five end stays 1.0.
            if (arguments.length >= 4) {
                c = param.getDoubleValue(arguments[3]);
            }

            double d = 1.0;

            if (arguments.length == 5) {
                // This is set before the fifth argument is read, in step with getMissArg, which
                // gives MISS_ARG_AS_ONE for index 4.
                param.setMissArgValueTo1(true);
                d = param.getDoubleValue(arguments[4]);
            }

            result = new Double(betadist(x, a, b, c, d));
        } catch (FunctionException ex) {
            result = new CVErr(ex.getErrorType());
        } catch (Throwable e) {
            if (Debug.isDebug()) {
                e.printStackTrace();
            }
            result = new CVErr((byte) 2);
        }
        return result;
    }

    /** {@inheritDoc}} */
    public int[] getParamClasses() {
        return paramClasses;
    }

    /** {@inheritDoc}} */
    public int getReturnClass() {
        return 1;
    }

    /** {@inheritDoc}} */
    public Object getMissArg(int missParamIndex) {
        // Index 4 (end) defaults to one, and every other missing argument, including start,
        // defaults to zero.
        return missParamIndex == 4 ? MISS_ARG_AS_ONE : MISS_ARG_AS_ZERO;
    }

}
