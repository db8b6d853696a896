/*
 * Computes the sample skewness of the numbers gathered from all arguments. get flattens every
 * argument into one double array and returns CVErr type 1 for fewer than three values; otherwise
 * it calls skew. skew takes the mean from AVERAGE.average and the deviation from STDEV.stdev, then
 * sums the cubes of each standardized deviation. The sum is scaled by n/((n−1)(n−2)). A
 * FunctionException becomes a CVErr of its type, and any other Throwable becomes CVErr type 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.statistical.AVERAGE;
import com.tf.calc.doc.func.basic.statistical.STDEV;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class SKEW extends Function {
    protected final Object get(CVBook book, Object[] arg,
            final int currentTabIndex, final int currentRow, final int currentCol,
            final int existRow, final int existCol, final byte option,
            final boolean isArrayCalc) {
        Object result;
        try {
			DoubleArrayParamConverter arrayConv = getDoubleArrayParamConverter(book);
			// The whole argument array is passed, so values from every argument are pooled into
			// one data set.
			arrayConv.init(currentTabIndex, arg);
			arrayConv.setExternalStringError(true);
            double[] r1 = arrayConv.getDoubleValues();
            
            // avoids inf and nan
            if(r1.length < 3)
            	result = new CVErr((byte) 1);
            else {
	            double value = skew(r1);
	            result = new Double(value);
            }
        } catch (FunctionException e) {
            result = new CVErr(e.getErrorType());
        } catch (Throwable t) {
        	if (Debug.isDebug())
        		t.printStackTrace();
            result = new CVErr((byte) 2);
        }
        return result;
    }

    private static final int[] paramClasses = { 6 };

    /**
     * {@inheritDoc}
     */
    public int[] getParamClasses() {
        return paramClasses;
    }

    /**
	 * {@inheritDoc}
	 */
    public boolean isArrayOperand() {
		return false;
	}

    /**
	 * {@inheritDoc}
	 */
    public boolean isArrayOperator() {
		return true;
	}

    /**
     * {@inheritDoc}
     */
    public int getReturnClass() {
        return 1;
    }

    public SKEW() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 5);
        setParamTypeIndex((byte) 1);
    }

    
    public double skew(double[] r1) throws FunctionException {
        // computing
        double avg = AVERAGE.average(r1);
        double std = STDEV.stdev(r1);
        // A zero deviation, for example when all values are equal, would divide by zero below, so
        // it raises error 1 first.
        if (std == 0)
            throw new FunctionException((byte) 1);

        double sum = 0;
        for (int i = 0; i < r1.length; i ++) {
            sum += Math.pow((r1[i] - avg) / std, 3);
        }

        // The cast makes this a floating division; without it, 4/(3*2) would be integer 0. With n
        // = 4 the factor is 4/6 ≈ 0.667. If skew is called directly with two values, the divisor
        // is zero and the check below catches the result.
        double skew = ((double) r1.length) / ((r1.length - 1) * (r1.length - 2)) * sum;
        if (Double.isInfinite(skew) || Double.isNaN(skew)) {
            throw new FunctionException((byte) 5);
        }
        return skew;
    }
}
