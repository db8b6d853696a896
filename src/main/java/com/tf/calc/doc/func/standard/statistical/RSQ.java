/*
 * Computes the square of the Pearson correlation between two paired ranges. get obtains both
 * ranges as matched double arrays through getMutalDoubleArray and passes them to rsq. rsq gathers
 * five sums in one pass. It forms r = (nΣxy − ΣxΣy) / sqrt((nΣx² − (Σx)²)(nΣy² − (Σy)²)) and
 * returns r². A FunctionException becomes a CVErr of its type, and any other Throwable becomes
 * CVErr type 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns the square of the PEARSON coefficient of determination. 
 */
public class RSQ extends Function {
    protected final Object get(CVBook book, Object[] arg,
            final int currentTabIndex, final int currentRow, final int currentCol,
            final int existRow, final int existCol, final byte option,
            final boolean isArrayCalc) {
        Object result;
        try {
            double[][] ranges = CVFuncUtility.getMutalDoubleArray(book, currentTabIndex, arg[0], arg[1], true);
            double value = rsq(ranges[0], ranges[1]);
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

    private static final int[] paramClasses = { 2, 2 };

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

    public RSQ() {
        missArgPolicy = 1;
        missArg = MISS_ARG_AS_VALUE_ERR;
        setparamDefIndex((byte) 9);
        setParamTypeIndex((byte) 17);
    }

    
    /**
     * Either array empty gives error 1, and unequal lengths give error 6.
     */
    public double rsq(double known_y[], double known_x[]) throws FunctionException {
        // validates the parameters
        if (known_y.length == 0 || known_x.length == 0)
            throw new FunctionException((byte) 1);
        if (known_y.length != known_x.length)
            throw new FunctionException((byte) 6);

        // computing
        int len = known_y.length;
        double sum_xy = 0; 
        double sum_x2 = 0;
        double sum_y = 0;
        double sum_x = 0; 
        double sum_y2 = 0;

        for (int i = 0; i < len; i ++) { 
            sum_y += known_y[i];
            sum_y2 += known_y[i] * known_y[i];
            sum_x2 += known_x[i] * known_x[i];
            sum_xy += known_x[i] * known_y[i];
            sum_x += known_x[i];
        }

        // Example: y {2,4,7} and x {1,2,3} give r = 3*31 − 6*13 = 15, r2 = 3*14 − 36 = 6 and r3 =
        // 3*69 − 169 = 38. The result is 225/228 ≈ 0.9868.
        double r = (len * sum_xy - sum_x * sum_y);
        double r2 = len * sum_x2 - sum_x * sum_x;
        double r3 = len * sum_y2 - sum_y * sum_y;
        // A zero product means all x values or all y values are equal. The check raises error 1
        // before the square root and division would produce NaN.
        if (r2 * r3 == 0)
            throw new FunctionException((byte) 1);
        else {
            double p = r / Math.sqrt(r2 * r3);
            p = p * p;
            // Sums that overflow can still yield infinity or NaN, and these are reported as error
            // 5.
            if (Double.isInfinite(p) || Double.isNaN(p))
                throw new FunctionException((byte) 5);
            else
                return p;
        }
    }

}
