/*
 * Computes, over two equally sized groups of numbers, the sum of x squared minus y squared at each
 * position. get pairs the two arguments into double arrays with CVFuncUtility.getMutalDoubleArray,
 * and sumx2my2 checks their sizes and adds up each pair. A FunctionException is returned as a
 * CVErr carrying its own error type, and any other Throwable becomes error type 2.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;

public class SUMX2MY2 extends Function {

    private static final int[] paramClasses = { 2, 2 };

    /**
     * figures out the sum of the squares of arguments minus the sum of the
     * squares.
     */
    private static synchronized double sumx2my2(double[] array_x, double[] array_y) throws FunctionException {
        // The size mismatch is tested first, so mismatched arrays give error type 6 even when one
        // of them is empty.
        if (array_x.length != array_y.length) {
            throw new FunctionException((byte) 6);
        }
        // The lengths are already equal here, so this only fires when both arrays are empty.
        if ((array_x.length == 0) || (array_y.length == 0)) {
            throw new FunctionException((byte) 1);
        }
        double sum = 0;
        for (int i = 0; i < array_x.length; i++) {
            // A pair is dropped as a whole when either side is NaN, and if every pair is dropped
            // the result is 0.
            if (Double.isNaN(array_x[i]) || Double.isNaN(array_y[i])) {
                // just ignore this cell.
            } else {
                // For x = {3, 2} and y = {1, NaN}, only the first pair counts: 9 - 1 = 8.
                sum += array_x[i] * array_x[i] - array_y[i] * array_y[i];
            }
        }
        return sum;
    }

    public SUMX2MY2() {
        super();
        missArgPolicy = 1;
        missArg = MISS_ARG_AS_VALUE_ERR;
        setparamDefIndex((byte) 9);
        setParamTypeIndex((byte) 17);
    }

    /** {@inheritDoc}} */
    protected final Object get(CVBook book, Object[] arguments, int sheetIdx, int rowIdx, int colIdx, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;

        try {
            // array[0] comes from the first argument and array[1] from the second, and they are
            // summed position by position.
            double[][] array = CVFuncUtility.getMutalDoubleArray(book, sheetIdx, arguments[0], arguments[1], true);
            result = new Double(sumx2my2(array[0], array[1]));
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
    public boolean isArrayOperand() {
        return false;
    }

    /** {@inheritDoc}} */
    public boolean isArrayOperator() {
        return true;
    }
}
