package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.math.TRUNC;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 *    [Dictionary]
 * 
 *    <B> Syntax </B><BR>
 *    PERCENTRANK(array, x, significance)
 *
 *    array is an array or range of data with numeric values that defines relative standing.
 *    x is the value for which you want to know the rank.
 *    significance is an optional value that identifies the number of significant digits for the returned
 *      percentage value. If omitted, PERCENTRANK uses three digits (0.xxx).
 *
 *    <B> Remarks </B><BR>
 *    If array is empty,
 *      PERCENTRANK returns an error value.
 *    If significance < 1, PERCENTRANK returns an error value.
 *    If x does not match any of the values in array, PERCENTRANK interpolates to return the
 *      percentage rank.
 *    If x is smaller than the smallest value or larger than the largest value in array,
 *      PERCENTRANK returns an error value.
 */
public class PERCENTRANK extends Function {

    /**
     * argument
     */
    private static final int[] paramClasses = { 3, 1, 1 };

    /**
     * Constructor
     */
    public PERCENTRANK() {
        setparamDefIndex((byte) 89);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Returns the index of the sorted array with sorted[index] <= x <= sorted[index + 1],
     * -1 if x equals only the last value, or -2 if x lies outside the array.
     */
    private static final synchronized int indexOfArray(double sorted[], double x) {
        // Linear scan of the sorted array. With duplicate values the first bracketing pair wins.
        int n = sorted.length;
        int index = 0;
        do {
            if (index >= n - 1) {
                break;
            }
            if ((sorted[index] <= x) && (sorted[index + 1] >= x)) {
                return index;
            }
            index++;
        } while (true);

        // Reached only when no pair brackets x. A one-element array equal to x gives -1.
        index = sorted[n - 1] != x ? -2 : -1;
        return index;
    }

    /**
     * PERCENTRANK(array, x, significance)
     */
    public static final synchronized double percentRank(double values[], double x, int significance) throws FunctionException {
        // Significance must be at least 1, because it is the digit count passed to TRUNC.
        if ((values.length == 0) || (significance <= 0)) {
            throw new FunctionException((byte) 5);
        }
        // indexOfArray requires ascending order.
        values = QSORT.sort(values);
        int index = indexOfArray(values, x);
        double rank;
        // x equal to the maximum ranks 1.0 with no truncation.
        if (index == -1) {
            rank = 1.0;
        } else if (index == -2) {
            throw new FunctionException((byte) 6);
        } else {
            double fraction = x - values[index];
            // A zero offset skips the division, so equal neighbours (values[index] ==
            // values[index+1] == x) never produce 0/0.
            fraction = fraction != 0.0 ? (x - values[index]) / (values[index + 1] - values[index]) : 0.0;
            // Example with {1,2,3,4,5} and x = 2.5: index = 1, fraction = 0.5, rank = 1.5 * 25 =
            // 37.5, which gives 0.375 after truncation to 3 digits.
            rank = (index + fraction) * (100.0 / (values.length - 1));
            rank = TRUNC.trunc(rank / 100.0, significance);
        }
        if ((Double.isInfinite(rank)) || (Double.isNaN(rank))) {
            throw new FunctionException((byte) 5);
        } else {
            return rank;
        }
    }

    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            DoubleArrayParamConverter arrayConv = getDoubleArrayParamConverter(book);
            arrayConv.init(sheet, params[0]);
            double values[] = arrayConv.getDoubleValues();
            DoubleParamConverter conv = getDoubleParamConverter(book);
            conv.init(sheet, row, col);
            double x = conv.getDoubleValue(params[1]);
            // Three digits are used when significance is omitted, matching getMissArg.
            int significance = 3;
            if (params.length == 3)
                significance = intValue(Double.valueOf(conv.getDoubleValue(params[2])));
            result = new Double(percentRank(values, x, significance));
        } catch (FunctionException e) {
            result = new CVErr(e.getErrorType());
        } catch (Throwable throwable) {
            if (Debug.isDebug())
                throwable.printStackTrace();

            result = new CVErr((byte) 2);
        }
        return result;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }

    /**
     * Only the significance slot (index 2) defaults to 3; other missing arguments count as zero.
     */
    public Object getMissArg(int paramIdx) {
        return paramIdx != 2 ? MISS_ARG_AS_ZERO : new Double(3);
    }
}
