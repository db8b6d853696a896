/*
 * Finds the most frequent number among the arguments. get flattens the operands into a double
 * array with a DoubleArrayParamConverter and rejects an empty set. mode then counts how often each
 * value occurs, and getLargestNumber picks the winner. A set with no repeated value yields error
 * type 6, as an empty one does.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class MODE extends Function {

   private static final int[] paramClasses = { 5 };

    public MODE() {
        missArgPolicy = 1;

        missArg = MISS_ARG_AS_VALUE_ERR;
        setparamDefIndex((byte) 5);
        setParamTypeIndex((byte) 17);
    }

    /**
     * Returns the first index holding the strictly largest count, so ties go to the earliest
     * position. A largest count of 1 means every value appears once, which throws error type 6.
     */
    private final int getLargestNumber(int[] results) throws FunctionException {
        int index = 0;
        int largest = Integer.MIN_VALUE;

        for (int i = 0; i < results.length; i ++) {
            if (results[i] > largest) {
                largest = results[i];
                index = i;
            }
        }

        if (largest == 1) {
            throw new FunctionException((byte) 6);
        }
        return index;
    }

    /**
     * results[i] is the number of entries equal to values[i], itself included, so the pass is
     * quadratic in the input length. Example: {2, 3, 3, 2} gives counts {2, 2, 2, 2}, index 0
     * wins, and 2 is returned.
     */
    private final double mode(double[] values) throws FunctionException{
        int[] results = new int[values.length];
        for (int i = 0; i < values.length; i ++) {
            for (int j = 0; j < values.length; j ++) {
                if (values[i] == values[j]) {
                    results[i] ++;
                }
            }
        }
        int index = 0;
        try {
            index = getLargestNumber(results);
        } catch (FunctionException e) {
            throw e;
        }
        return values[index];
    }

    @Override
    protected final Object get(CVBook book, Object[] operands, int sheet, int row,
        int col, int existRow, int existCol, byte option, boolean isArrayCalc) {

        Object retVal = null;
        try {
            CVFuncUtility.convertSingleArrayToObj(operands);
            DoubleArrayParamConverter davpc = getDoubleArrayParamConverter(book);
            davpc.init(sheet, operands, 1073742852, 0);
            double[] num = davpc.getDoubleValues();

			// Without this check, an empty array would reach values[0] in mode, throw an
			// out-of-bounds exception and be reported as error type 2 instead of 6.
			if (num.length == 0) {
		        throw new FunctionException((byte) 6);
			}

            retVal = new Double(mode(num));
        } catch (FunctionException e) {
            retVal = new CVErr(e.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            retVal = new CVErr((byte) 2);
        }
        return retVal;
    }

    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public int getReturnClass() {
        return 1;
    }

    @Override
    public boolean isArrayOperand() {
        return false;
    }

    @Override
    public boolean isArrayOperator() {
        return true;
    }
}
