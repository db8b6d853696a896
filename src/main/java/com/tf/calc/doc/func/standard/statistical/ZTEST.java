/*
 * Computes a one-sided z-test probability for a sample against a hypothesised mean. get reads the
 * sample from the first argument through a DoubleArrayParamConverter, and reads mu and an optional
 * sigma through a DoubleParamConverter. With sigma present it calls the three-argument ztest
 * directly. Otherwise the two-argument ztest estimates sigma as the sample standard deviation and
 * then delegates. FunctionExceptions keep their code, and other throwables become code 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.math.SUM;
import com.tf.calc.doc.func.basic.statistical.AVERAGE;
import com.tf.calc.doc.func.standard.math.SUMSQ;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class ZTEST extends Function {

    private static final int[] paramClasses;

    static {
        paramClasses = new int[]{3, 1, 1};
    }

    public ZTEST() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 46);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Uses the same sample-variance formula as VARS. A sample of one value makes the denominator
     * zero and returns code 1.
     */
    private double ztest(double[] x, double mu) throws FunctionException {
        double sigma, sigma_sq;
        double sum = SUM.sum(x);
        double denominator;

        sigma_sq = (SUMSQ.sumsq(x) * x.length - (sum * sum));
        denominator = (x.length - 1.0) * (x.length);
        if (denominator == 0) {
            throw new FunctionException((byte) 1);
        }
        sigma_sq /= denominator;
        sigma = Math.sqrt(sigma_sq);
        try {
            double p = ztest(x, mu, sigma);
            return p;
        } catch (FunctionException e) {
            throw e;
        }
    }

    private double ztest(double[] x, double mu, double sigma) throws FunctionException {
        double p;
        double z;

        // Standardises the sample mean: z = (mean − mu)/sigma · √n. For example, {4,6} with mu=3
        // and sigma=1 gives z=2·√2≈2.83.
        z = ((AVERAGE.average(x) - mu) / sigma) * Math.sqrt(x.length);
        // For positive mu the result is one minus the cumulative standard normal at z. A mu of
        // zero or below uses BETAINV.gaussian with mean 0 and deviation 1 instead.
        p = 1.0d - ((mu <= 0) ? (BETAINV.gaussian(0.0d, 1.0d, z)) : (NORMDIST.normdist(z, 0.0d, 1.0d, true)));
        if (Double.isInfinite(p) || Double.isNaN(p)) {
            throw new FunctionException((byte) 5);
        }
        return p;
    }

    protected final Object get(CVBook book, Object[] pParams, int sheet, int row, int col, int existRow,
                               int existCol, byte option, boolean isArrayCalc) {
        Object oResult = null;
        try {
            double[] x;
            double p;

            DoubleArrayParamConverter paramConverter = getDoubleArrayParamConverter(book);
            // Only the first argument supplies the sample, using converter option 0.
            paramConverter.init(sheet, pParams[0], 0, 0);

            x = paramConverter.getDoubleValues();

            DoubleParamConverter converter = getDoubleParamConverter(book);
            converter.init(sheet, row, col);

            double mu = converter.getDoubleValue(pParams[1]);
            // With three arguments the supplied sigma is used as given. With two, sigma is
            // estimated from the sample itself.
            if (pParams.length == 3) {
                double sigma = converter.getDoubleValue(pParams[2]);
                p = ztest(x, mu, sigma);
            } else {
                p = ztest(x, mu);
            }
            oResult = new Double(p);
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

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }
}
