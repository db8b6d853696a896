package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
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
 *    PERCENTILE(array, k)
 * 
 *    array is a range of data that defines relative standing.
 *    k is the percentile value in the range 0..1, inclusive.
 * 
 *    <B> Remarks </B><BR>
 *    If array is empty, or if its number of points > 8191,
 *    PERCENTILE returns an error value.
 * 
 *    If k < 0 or k > 1,
 *    PERCENTILE returns an error value.
 * 
 *    With the data sorted and n the number of points,
 *    rank = k * (n - 1) and i = the integer part of rank:
 *      PERCENTILE = array[i] + (rank - i) * (array[i+1] - array[i])
 */
public class PERCENTILE extends Function {

    /**
     * argument
     */
    private static final int[] paramClasses = { 3, 1 };

    /**
     * Constructor
     */
    public PERCENTILE() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 88);
        setParamTypeIndex((byte) 1);
    }

    /**
     * PERCENTILE(array, k)
     */
    public static synchronized double percentile(double values[], double k) throws FunctionException {
        int n = values.length;
        // Empty data, more than 8191 points, or k outside [0, 1] is error type 5.
        if ((n == 0) || (n > 8191) || (k < 0.0) || (k > 1.0)) {
            throw new FunctionException((byte) 5);
        }
        // k becomes the rank k*(n-1). For n = 5 and k = 0.3 this is 30 / 25 = 1.2, so index = 1
        // and the result is values[1] + 0.2*(values[2] - values[1]).
        double d1 = k * 100.0;
        double d2 = 100.0 / (n - 1);
        k = d1 / d2;
        int index = (int) k;
        try {
            // With a single point, d2 divides by zero to infinity, so the rank is 0 and values[0]
            // is returned.
            if (n == 1) {
                d2 = values[index];
            } else {
                values = QSORT.sort(values);
                // A rank at the last index has no upper neighbour, so the maximum is returned
                // directly.
                if (k == n - 1) {
                    return values[n - 1];
                }

                // Multiplying and dividing by 100 cancel out; the step is plain linear
                // interpolation.
                double d3 = 100.0;
                d2 = (k - index) * d3 * ((values[index + 1] - values[index]) / d3) + values[index];
            }
        } catch (ArrayIndexOutOfBoundsException _ex) {
            throw new FunctionException((byte) 5);
        }

        if ((Double.isInfinite(d2)) || (Double.isNaN(d2))) {
            throw new FunctionException((byte) 5);
        } else {
            return d2;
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
            double k = conv.getDoubleValue(params[1]);
            result = new Double(percentile(values, k));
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
}
