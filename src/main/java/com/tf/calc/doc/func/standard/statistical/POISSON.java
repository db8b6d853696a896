package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.LogicalParamConverter;

/**
 *    [Dictionary]
 * 
 *    <B> Syntax </B><BR>
 *    POISSON(x,mean,cumulative)
 * 
 *    x is the number of events.
 *    mean is the expected numeric value.
 *    cumulative is a logical value that determines the form of the probability distribution returned.
 *      If cumulative is TRUE, POISSON returns the cumulative Poisson probability, that is, the probability
 *      that there are between 0 and x events (inclusive); otherwise it returns the Poisson probability mass
 *      function, that is, the probability that there are exactly x events.
 * 
 *    <B> Remarks </B><BR>
 *    If x < 0, x > 170 or mean < 0, POISSON returns an error value.
 * 
 *    For cumulative = FALSE, POISSON computes the Poisson probability mass function:
 *      P(x) = exp(-mean) * mean^x / x!
 * 
 *    For cumulative = TRUE, POISSON computes the Poisson cumulative distribution function:
 *      P(k=0..x) = sigma(k,0,x)( exp(-mean) * mean^k / k! )
 */
public class POISSON extends Function {

    /**
     * argument
     */
    private static final int[] paramClasses = { 1, 1, 1 };

    /**
     * Constructor
     */
    public POISSON() {
        // Setting the miss argument processing policy
        missArgPolicy = 1;
        setparamDefIndex((byte) 36);
        setParamTypeIndex((byte) 8);
    }

    /**
     * POISSON(x,mean,cumulative)
     */
    public double poisson(int i, double d, boolean flag) throws FunctionException {
        double d1 = 0.0D;
        // 170 is the largest n whose factorial fits in a double, so factA(x) stays finite.
        if (i < 0.0D || i > 170 || d < 0.0D) {
            throw new FunctionException((byte) 5);
        }
        // exp(-mean) is shared by every term. With mean 0 and x = 0, Math.pow(0, 0) is 1, so the
        // result is 1.
        double d2 = Math.exp(-d);
        if (flag) {
            // Terms are summed for k = 0 to x inclusive, and each recomputes its power and
            // factorial from scratch.
            for (int j = 0; j <= i; j++)
                d1 += (d2 * Math.pow(d, j)) / factA(j);

        } else {
            d1 = (d2 * Math.pow(d, i)) / factA(i);
        }
        // If a term overflows or its factorial comes back as 0, the total is NaN or infinite and
        // becomes error type 5.
        if ((Double.isInfinite(d1)) || (Double.isNaN(d1))) {
            throw new FunctionException((byte) 5);
        } else {
            return d1;
        }
    }

    protected final Object get(CVBook cvbook, Object aobj[], int i, int j, int k, int l, int i1, byte byte0, boolean flag) {
        Object obj;
        try {
            DoubleParamConverter vdc = getDoubleParamConverter(cvbook);
            vdc.init(i, j, k);
            // x is converted to an int before poisson applies its range check.
            i1 = intValue(vdc.getDoubleValue(aobj[0]));
            double d1 = vdc.getDoubleValue(aobj[1]);
            LogicalParamConverter vlc = getLogicalParamConverter(cvbook);
            vlc.init(i, j, k);
            boolean flag2 = vlc.getLogicalValue(aobj[2]);
            double d = poisson(i1, d1, flag2);
            obj = new Double(d);
        } catch (FunctionException functionexception) {
            obj = new CVErr(functionexception.getErrorType());
        } catch (Throwable throwable) {
            if (Debug.isDebug())
                throwable.printStackTrace();

            obj = new CVErr((byte) 2);
        }
        return obj;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }

    /**
     * A missing cumulative flag counts as FALSE; other missing arguments count as zero.
     */
    public Object getMissArg(int i) {
        return i != 2 ? ((Object) (MISS_ARG_AS_ZERO)) : MISS_ARG_AS_FALSE;
    }

    /**
     * Cached factorials; entries after 12! are filled in on demand.
     */
    private static final double factorials[] = {
            1.0D, 1.0D, 2D, 6D, 24D, 120D, 720D, 5040D, 40320D, 362880D, 3628800D, 3.99168E+007D, 4.79001600E+008D, 0.0D,
            0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D,
            0.0D, 0.0D
    };

    /**
     * Factorial of i: taken from the cache up to 32, from the log-gamma function above that.
     * Returns 0 if it cannot be computed.
     */
    public static synchronized double factA(int i) {
        double d = 0.0D;
        try {
            // Above 32 the value is exp(ln Γ(i+1)), since i! = Γ(i+1). The table has 34 slots,
            // indexes 0 to 33.
            if (i > 32) {
                double d1 = (double) i + 1.0D;
                d1 = gammalnA(d1);
                d = Math.exp(d1);
            } else {
                // Slots 13 to i are refilled on every call. ++j picks the slot before the right
                // side reads factorials[j - 1], so slot 13 gets 12! * 13. These writes go to the
                // shared static table, which the synchronized lock guards.
                for (int j = 12; j < i;)
                    factorials[++j] = factorials[j - 1] * (double) j;

                d = factorials[i];
            }
        } catch (Exception exception) {
        }
        // A failure inside gammalnA leaves 0 here. poisson then divides by zero and its finite
        // check reports the error.
        return d;
    }

    /**
     * Natural logarithm of the gamma function at d1.
     */
    public static synchronized double gammalnA(double d1) throws Exception {
        double ad[] = {
                1.000000000190015D, 76.18009172947146D, -86.50532032941678D, 24.01409824083091D, -1.231739572450155D, 0.001208650973866179D, -5.395239384953e-06D, 2.5066282746310007D
        };
        // d1 must be positive for the logarithms; factA passes i + 1, which is at least 34.
        double d = (d1 + 5.5D) - (d1 + 0.5D) * (Math.log(d1 + 5.5D));
        double d2 = ad[0];
        double d4 = d1;
        // Adds ad[i]/(d1 + i) for i = 1 to 6; ad[7] scales the sum in the final logarithm.
        for (int i = 1; i < 7; i++) {
            double d3 = ad[i];
            d4++;
            d2 += d3 / d4;
        }

        // The result equals (d1+0.5)ln(d1+5.5) - (d1+5.5) + ln(ad[7]*d2/d1).
        double d5 = Math.log(ad[7] * d2 / d1) + -d;
        // A non-finite result throws, and factA turns that into 0.
        if ((Double.isInfinite(d5)) || (Double.isNaN(d5))) {
            throw new FunctionException((byte) 5);
        } else {
            return d5;
        }
    }
}
