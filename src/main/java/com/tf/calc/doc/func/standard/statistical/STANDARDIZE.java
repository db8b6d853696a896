/*
 * Computes a z-score, the distance of a value from a mean measured in standard deviations. get
 * reads the three arguments as doubles through one converter and calls standardize. A
 * FunctionException becomes a CVErr of its own type, and any other Throwable becomes CVErr type 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns a standardized value from a distribution characterized by a mean and a standard deviation. 
 *
 */
public class STANDARDIZE extends Function {
    protected final Object get(CVBook book, Object[] arg, final int currentTabIndex,
            final int currentRow, final int currentCol, final int existRow,
            final int existCol, final byte option, final boolean isArrayCalc) {
        Object result;
        try {
            DoubleParamConverter conv = getDoubleParamConverter(book);
            conv.init(currentTabIndex, currentRow, currentCol);
            double x = conv.getDoubleValue(arg[0]);
            double average = conv.getDoubleValue(arg[1]);
            double standard_deval = conv.getDoubleValue(arg[2]);
            double value = STANDARDIZE.standardize(x, average, standard_deval);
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

    private static final int[] paramClasses = { 1, 1,
            1 };

    /**
     * @see Function#getParamClasses()
     */
    public int[] getParamClasses() {
        return paramClasses;
    }

    /**
     * @see Function#getReturnClass()
     */
    public int getReturnClass() {
        return 1;
    }

    public STANDARDIZE() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 10);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Example: value 42, average 40 and dev 1.5 give 2/1.5 ≈ 1.333. A value below the average
     * gives a negative result.
     */
    public final static synchronized double standardize(double value, double average, double dev) throws FunctionException {
        // A deviation of zero or below raises error 5, which also keeps the division below from
        // dividing by zero.
        if (dev <= 0) {
            throw new FunctionException((byte) 5);
        }
        return (value - average) / dev;
    }
}
