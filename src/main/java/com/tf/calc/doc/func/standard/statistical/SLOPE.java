package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns the slope of the linear regression line through data points in known_y's and known_x's.
 *
 */
public class SLOPE extends Function {
    protected final Object get(final CVBook book, final Object[] arg,
            final int currentTabIndex, final int currentRow, final int currentCol,
            final int existRow, final int existCol, final byte option,
            final boolean isArrayCalc) {
        Object result;
        try {
            double[][] ranges =
                    CVFuncUtility
                            .getMutalDoubleArray(book, currentTabIndex, arg[0], arg[1], true);
            // arg[0] is passed as known_y and arg[1] as known_x, matching slope's parameter order.
            double value = SLOPE.slope(ranges[0], ranges[1]);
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

    public SLOPE() {
        missArgPolicy = 1;
        missArg = MISS_ARG_AS_VALUE_ERR;
        setparamDefIndex((byte) 9);
        setParamTypeIndex((byte) 17);
    }

    /**
     * Returns the slope of the linear regression line through data points.
     * 
     * @param known_y The dependent array
     * @param known_x The independent array
     * @return The slope of line
     * @throws FunctionException if arrays are empty or not same length or the line parellels to Y-axis 
     */
    public final static synchronized double slope(double[] known_y, double[] known_x)
            throws FunctionException {
        // validates the parameters
        if (known_y.length == 0 || known_x.length == 0)
            throw new FunctionException((byte) 1);
        // Empty input gave code 1 above, and a length mismatch gives code 6.
        if (known_y.length != known_x.length)
            throw new FunctionException((byte) 6);

        // computing
        int len = known_y.length;
        double sum_xy = 0, sum_x2 = 0, sum_y = 0, sum_x = 0;

        for (int i = 0; i < len; i++) {
            sum_x2 += known_x[i] * known_x[i];
            sum_xy += known_x[i] * known_y[i];
            sum_x += known_x[i];
            sum_y += known_y[i];
        }
        // Slope = (nΣxy − ΣxΣy) / (nΣx² − (Σx)²). Example: x={1,2,3}, y={2,4,6} give 12/6 = 2.
        double sum_x_sum_y = len * sum_xy - sum_x * sum_y;
        double sum_xsqor = len * sum_x2 - sum_x * sum_x;
        // The denominator is zero when all x are equal, which is a vertical line or a single
        // point. This gives code 5, unlike RSQ, which uses code 1.
        if (sum_xsqor == 0)
            throw new FunctionException((byte) 5);
        else {
            double slope = sum_x_sum_y / sum_xsqor;
            if (Double.isInfinite(slope) || Double.isNaN(slope)) {
                throw new FunctionException((byte) 5);
            }
            return slope;
        }
    }
}
