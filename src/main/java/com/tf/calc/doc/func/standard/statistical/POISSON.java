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
    public double poisson(int x, double mean, boolean cumulative) throws FunctionException {
        double result = 0.0;
        // 170 is the largest n whose factorial fits in a double, so factA(x) stays finite.
        if (x < 0.0 || x > 170 || mean < 0.0) {
            throw new FunctionException((byte) 5);
        }
        // exp(-mean) is shared by every term. With mean 0 and x = 0, Math.pow(0, 0) is 1, so the
        // result is 1.
        double expMinusMean = Math.exp(-mean);
        if (cumulative) {
            // Terms are summed for k = 0 to x inclusive, and each recomputes its power and
            // factorial from scratch.
            for (int j = 0; j <= x; j++)
                result += (expMinusMean * Math.pow(mean, j)) / factA(j);

        } else {
            result = (expMinusMean * Math.pow(mean, x)) / factA(x);
        }
        // If a term overflows or its factorial comes back as 0, the total is NaN or infinite and
        // becomes error type 5.
        if ((Double.isInfinite(result)) || (Double.isNaN(result))) {
            throw new FunctionException((byte) 5);
        } else {
            return result;
        }
    }

    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            DoubleParamConverter conv = getDoubleParamConverter(book);
            conv.init(sheet, row, col);
            // x is converted to an int before poisson applies its range check.
            int x = intValue(conv.getDoubleValue(params[0]));
            double mean = conv.getDoubleValue(params[1]);
            LogicalParamConverter logicalConv = getLogicalParamConverter(book);
            logicalConv.init(sheet, row, col);
            boolean cumulative = logicalConv.getLogicalValue(params[2]);
            result = new Double(poisson(x, mean, cumulative));
        } catch (FunctionException e) {
            result = new CVErr(e.getErrorType());
        } catch (Throwable throwable) {
            if (Debug.isDebug())
                throwable.printStackTrace();

            result = new CVErr((byte) 2);
        }
        return result;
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
    public Object getMissArg(int paramIdx) {
        return paramIdx != 2 ? MISS_ARG_AS_ZERO : MISS_ARG_AS_FALSE;
    }

    /**
     * Cached factorials; entries after 12! are filled in on demand.
     */
    private static final double factorials[] = {
            1.0, 1.0, 2.0, 6.0, 24.0, 120.0, 720.0, 5040.0, 40320.0, 362880.0, 3628800.0, 3.99168E+007, 4.79001600E+008, 0.0,
            0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0,
            0.0, 0.0
    };

    /**
     * Factorial of n: taken from the cache up to 32, from the log-gamma function above that.
     * Returns 0 if it cannot be computed.
     */
    public static synchronized double factA(int n) {
        double result = 0.0;
        try {
            // Above 32 the value is exp(ln Γ(n+1)), since n! = Γ(n+1). The table has 34 slots,
            // indexes 0 to 33.
            if (n > 32) {
                double x = n + 1.0;
                x = gammalnA(x);
                result = Math.exp(x);
            } else {
                // Slots 13 to n are refilled on every call. ++j picks the slot before the right
                // side reads factorials[j - 1], so slot 13 gets 12! * 13. These writes go to the
                // shared static table, which the synchronized lock guards.
                for (int j = 12; j < n;)
                    factorials[++j] = factorials[j - 1] * j;

                result = factorials[n];
            }
        } catch (Exception e) {
        }
        // A failure inside gammalnA leaves 0 here. poisson then divides by zero and its finite
        // check reports the error.
        return result;
    }

    /**
     * Natural logarithm of the gamma function at x.
     */
    public static synchronized double gammalnA(double x) throws Exception {
        double cof[] = {
                1.000000000190015, 76.18009172947146, -86.50532032941678, 24.01409824083091, -1.231739572450155, 0.001208650973866179, -5.395239384953e-06, 2.5066282746310007
        };
        // x must be positive for the logarithms; factA passes n + 1, which is at least 34.
        double tmp = (x + 5.5) - (x + 0.5) * (Math.log(x + 5.5));
        double ser = cof[0];
        double y = x;
        // Adds cof[i]/(x + i) for i = 1 to 6; cof[7] scales the sum in the final logarithm.
        for (int i = 1; i < 7; i++) {
            double coefficient = cof[i];
            y++;
            ser += coefficient / y;
        }

        // The result equals (x+0.5)ln(x+5.5) - (x+5.5) + ln(cof[7]*ser/x).
        double result = Math.log(cof[7] * ser / x) + -tmp;
        // A non-finite result throws, and factA turns that into 0.
        if ((Double.isInfinite(result)) || (Double.isNaN(result))) {
            throw new FunctionException((byte) 5);
        } else {
            return result;
        }
    }
}
