/*
 * Computes the average absolute deviation of all numeric values gathered from the arguments. get
 * collects the values through a DoubleArrayParamConverter, and avedev makes two passes over them:
 * the first finds the mean, and the second averages each value's distance from it. A
 * FunctionException becomes a CVErr of that type, and any other Throwable becomes error type 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class AVEDEV extends Function {

    private static final int[] paramClasses = { 6 };

    public AVEDEV() {
        super();
        missArgPolicy = 1;
        setparamDefIndex((byte) 98);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Example: {1, 2, 6} has mean 3 and distances 2, 1 and 3, which sum to 6, so the result is 6 /
     * 3 = 2.
     */
    public static final synchronized double avedev(double[] val) throws FunctionException {
        double sd = 0;
        double xx = 0;

        try {
            for (int i = 0; i < val.length; i++) {
                xx += val[i];
            }

            // An empty array makes this 0 / 0 = NaN, which the check below reports as error type
            // 5.
            xx /= val.length;

            double sum = 0;
            for (int i = 0; i < val.length; i++) {
                sum += Math.abs(val[i] - xx);
            }
            sd = sum / val.length;

            if (Double.isInfinite(sd) || Double.isNaN(sd)) {
                throw new FunctionException((byte) 5);
            }

        } catch (Exception e) {
            // Any exception raised inside the block, such as one from a null array, ends as error
            // type 5.
            throw new FunctionException((byte) 5);
        }

        return (sd);
    }

    /** {@inheritDoc}} */
    protected final Object get(CVBook book, Object[] arguments, int sheetIdx, int rowIdx, int colIdx, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;

        try {
            DoubleArrayParamConverter param = getDoubleArrayParamConverter(book);
            // The converter is given the whole argument array, not just the first argument.
            param.init(sheetIdx, arguments);
            param.setExternalStringError(true);
            double[] val = param.getDoubleValues();
            result = new Double(avedev(val));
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
    public boolean isArrayOperator() {
        return true;
    }

    /** {@inheritDoc}} */
    public boolean isArrayOperand() {
        return false;
    }
}
