/*
 * Adds the squares of every numeric value gathered from the operands. get flattens the operands
 * into one double array with a DoubleArrayParamConverter and passes it to the static sumsq method.
 * A FunctionException becomes a CVErr with its error type, and any other throwable becomes error
 * type 2.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * the function of the sum of squares.
 * 
 */
public class SUMSQ extends Function {

    private static final int[] paramClasses = new int[] { 6 };

    public SUMSQ() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 103);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Returns the sum of squares of the specified numbers.
     * 
     * @param numbers
     *            the numbers to be calculated.
     * @return the sum of squares of the specified numbers.
     */
    public static synchronized double sumsq(double[] numbers) throws FunctionException {
        int count = numbers.length;
        // Starting at 0 means an empty array yields 0.
        double result = 0;
        for (int i = 0; i < count; i++) {
            // NaN entries are skipped rather than propagated, so {3, NaN, 4} gives 9 + 16 = 25.
            if (Double.isNaN(numbers[i])) {
                continue;
            }
            result += numbers[i] * numbers[i];
        }
        // Because NaNs are skipped, this check mainly catches overflow, such as 1e200 squared,
        // which is reported as error type 5.
        if (Double.isInfinite(result) || Double.isNaN(result)) {
            throw new FunctionException((byte) 5);
        }
        return result;
    }

    protected final Object get(CVBook book, Object[] operands, int sheet, int rowIndex, int col, int existRow, int existCol, byte option,
            boolean isArrayCalc) {
        Object value = null;
        try {
            DoubleArrayParamConverter converter = getDoubleArrayParamConverter(book);
            // The converter is initialised, then given the external-string flag, and only then are
            // the values read.
            converter.init(sheet, operands, 2, 0);
            converter.setExternalStringError(true);
            double[] numbers = converter.getDoubleValues();
            value = new Double(SUMSQ.sumsq(numbers));
        } catch (FunctionException fe) {
            value = new CVErr(fe.getErrorType());
        } catch (Throwable th) {
            if (Debug.isDebug()) {
                th.printStackTrace();
            }
            value = new CVErr((byte) 2);
        }
        return value;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }

    public boolean isArrayOperator() {
        return true;
    }

    public boolean isArrayOperand() {
        return false;
    }
}
