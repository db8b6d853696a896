package com.tf.calc.doc.func.basic.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.statistical.QSORT;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.Function;

import java.lang.reflect.Array;
import java.util.Vector;

/**
 * Covert the function from Excel to Java.
 */
public final class FREQUENCY extends Function {
    /** ordered parameter types of the function. It implies the parameter length. */
    private static final int[] paramClasses = { 3, 3 };

    /** Constructs a FREQUENCY with default index. */
    public FREQUENCY() {
        missArgPolicy = 1;
        missArg = MISS_ARG_AS_VALUE_ERR;
        setparamDefIndex((byte) 90);
        setParamTypeIndex((byte) 26);
    }

    /**
     * get the index of an object.
     */
    private final int getIndex(double[] a, double o) {
        // Exact == match; returns -1 when absent.
        for (int i = 0; i < a.length; i++) {
            if (a[i] == o)
                return i;
        }
        return -1;
    }

    /**
     * check if there are duplicated data.
     */
    private final boolean isContained(Vector v, double o) {
        // Exact == comparison, so 0.0 and -0.0 count as one bin, while values that differ in the
        // last bit stay separate.
        for (int i = 0; i < v.size(); i++) {
            if (((Double) v.elementAt(i)).doubleValue() == o)
                return true;
        }
        return false;
    }

    /**
     * arrange the result array.
     */
    private final double[][] mapResultToNewResult(double[] a,
        double[] sortedArrayB, double[] result) {
        // A result.length x 1 array, i.e. one column.
        double[][] array = (double[][]) Array.newInstance(double.class,
            new int[] { result.length, 1 });
        // copy Result to newResult
        for (int i = 0; i < sortedArrayB.length; i++) {
            array[getIndex(a, sortedArrayB[i])][0] = result[i];
        }
        // The last row is the count of values above the largest bin. It has no bin to map to.
        array[array.length - 1][0] = result[result.length - 1];
        return array;
    }

    /**
     * add the first array into a new array and return the array.
     */
    private final double[] newArr(double[] a) {
        double[] n = new double[a.length];
        for (int i = 0; i < a.length; i++) {
            n[i] = a[i];
        }
        return n;
    }

    /**
     * remove all the duplicated data within the array, keeping the order of
     * first occurrence.
     */
    private final double[] removeDuplicate(double[] b) {
        Vector v = new Vector();
        for (int i = 0; i < b.length; i++) {
            if (!isContained(v, b[i])) {
                v.addElement(new Double(b[i]));
            }
        }
        double[] newB = new double[v.size()];
        for (int i = 0; i < v.size(); i++) {
            newB[i] = ((Double) v.elementAt(i)).doubleValue();
        }
        return newB;
    }

    /**
     * Counts how many values of the data array fall into each bin.
     *
     * @param array
     *            data values
     * @param array2
     *            bin values
     * @return a column of counts, one per distinct bin plus one for values
     *         above the largest bin
     * @throws FunctionException
     */
    public final double[][] frequency(double array[], double array2[]) throws FunctionException {
        // Data {1,2,3,4,5,6} with bins {5,2,5} gives distinct bins a = {5,2}, sorted {2,5}. The
        // counts are 2 (up to 2), 3 (3 to 5) and 1 (above 5). Mapped back to a's order they give
        // the column {3,2,1}. There is one row per distinct bin plus one, not one per bin given.
        double[] b = newArr(array2);
        // a keeps first-occurrence order so the counts can be returned in the caller's bin order.
        double[] a = removeDuplicate(array2); // bins in original order
        double[] arrayB = removeDuplicate(b);
        QSORT.sort(arrayB);
        double[] result = new double[arrayB.length + 1];
        // calculate
        for (int i = 0; i < array.length; i++) {
            // check for out of bound index
            if (arrayB[arrayB.length - 1] < array[i]) {
                // the index of out bound
                result[arrayB.length]++;
            } else {
                // loop for each data to compare
                for (int j = 0; j < arrayB.length; j++) {
                    // compare
                    if (array[i] <= arrayB[j]) {
                        result[j]++;
                        break;
                    }
                }
            }
        }

        for (int k = 0; k < result.length; k++) {
            if (Double.isInfinite(result[k]) || Double.isNaN(result[k])) {
                throw new FunctionException((byte) 5);
            }
        }

        return mapResultToNewResult(a, arrayB, result);
    }

    @Override
    protected final Object get(CVBook book, Object[] params, int sheetIndex,
        int row, int col, int existRow, int existCol, byte option,
        boolean isArrayCalc) {
        Object returnValue = null;
        try {
            DoubleArrayParamConverter conv = getDoubleArrayParamConverter(book);
            conv.init(sheetIndex, params[0],
                1073742852, 0);
            double[] array = conv.getDoubleValues();
            // An empty data or bin argument is treated as a single 0. Empty bins therefore give
            // one bin at 0 and two counts.
            if (array.length == 0) {
                array = new double[] { 0 };
            }
            conv.init(sheetIndex, params[1], 1073742852, 0);
            double[] array2 = conv.getDoubleValues();
            if (array2.length == 0) {
                array2 = new double[] { 0 };
            }
            returnValue = frequency(array, array2);
        } catch (FunctionException fe) {
            returnValue = new CVErr(fe.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            returnValue = new CVErr((byte) 2);
        }
        return returnValue;
    }

    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public int getReturnClass() {
        return 2;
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
