/*
 * Computes the probability that values in one range fall between a lower and an upper limit, by
 * adding up the probabilities paired with them. get converts the first two arguments to double
 * arrays and the third and optional fourth to scalars, then passes all four to prob. prob checks
 * the arrays and checks that the probabilities add up to 1 before it sums the matches. A
 * FunctionException becomes a CVErr of its own error type, and any other Throwable becomes CVErr
 * type 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class PROB extends Function {
    protected final Object get(CVBook book, Object[] arg,
            final int currentTabIndex, final int currentRow, final int currentCol,
            final int existRow, final int existCol, final byte option,
            final boolean isArrayCalc) {
        Object result;
        try {
			DoubleArrayParamConverter daConv = getDoubleArrayParamConverter(book);
			daConv.init(currentTabIndex, arg[0], 1073741824, 0);
			double[] arg1 = daConv.getDoubleValues();
			daConv.init(currentTabIndex, arg[1], 1073741824, 0);
			double[] arg2 = daConv.getDoubleValues();
			DoubleParamConverter conv = getDoubleParamConverter(book);
			conv.init(currentTabIndex, currentRow, currentCol);
			double lb = conv.getDoubleValue(arg[2]);
			// When the fourth argument is absent or carries the omitted marker from getMissArg,
			// the upper limit equals the lower one, so only values exactly equal to it count.
			double up = arg.length == 4 && arg[3] != MISS_ARG_AS_OMITTED ? conv.getDoubleValue(arg[3]) : lb;
            double value = prob(arg1, arg2, lb, up);
            result = new Double(value);
        } catch (FunctionException e) {
            result = new CVErr(e.getErrorType());
        } catch (Throwable t) {
        	if (Debug.isDebug())
        		t.printStackTrace();
            result = new CVErr((byte) 2);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     */
    public Object getMissArg(int index) {
    	// A missing third argument becomes zero, a missing fourth becomes the omitted marker that
    	// get tests for, and any other missing argument becomes a value error.
    	return index == 2 ? MISS_ARG_AS_ZERO : index == 3 ? MISS_ARG_AS_OMITTED : MISS_ARG_AS_VALUE_ERR;
    }

    private static final int[] paramClasses = { 2, 2, 1, 1 };

    /**
     * {@inheritDoc}
     */
    public int[] getParamClasses() {
        return paramClasses;
    }

    /**
     * {@inheritDoc}
     */
    public int getReturnClass() {
        return 1;
    }

    public PROB() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 44);
        setParamTypeIndex((byte) 18);
    }

    
    /**
     * Both arrays empty gives error 6, exactly one empty gives error 5, and unequal lengths give
     * error 6. Example: values {1,2,3}, probabilities {0.2,0.3,0.5}, limits 2 and 3 give 0.3+0.5 =
     * 0.8.
     */
    public double prob(double[] r1, double[] probs, double ll, double ul) throws FunctionException {
        // validates the parameters
        if (r1.length == 0 && probs.length == 0)
            throw new FunctionException((byte) 6);
        if (r1.length == 0 || probs.length == 0)
            throw new FunctionException((byte) 5);
        if (r1.length != probs.length)
            throw new FunctionException((byte) 6);

        double sum = 0;
        for (int i = 0; i < probs.length; i ++) {
            double d = probs[i];
            // Each probability must lie in 0..1 inclusive, otherwise error 5.
            if (d < 0 || d > 1)
                throw new FunctionException((byte) 5);
            sum += d;
        }

        if (CVBaseUtility.convertTrivialValue(sum) != 1)
            throw new FunctionException((byte) 5);

        // computing
        double p = 0;
        for (int i = 0; i < r1.length; i ++) {
            double d = r1[i];
            // Both limits are inclusive; if the lower limit exceeds the upper one, nothing matches
            // and the result is 0.
            if (ll <= d && d <= ul) {
                p += probs[i];
            }
        }

        if (Double.isInfinite(p) || Double.isNaN(p)) {
            throw new FunctionException((byte) 5);
        }

        return p;
    }
}
