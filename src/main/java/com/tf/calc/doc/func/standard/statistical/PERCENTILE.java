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
    public static synchronized double percentile(double ad[], double d) throws FunctionException {
        int i = ad.length;
        // Empty data, more than 8191 points, or k outside [0, 1] is error type 5.
        if ((i == 0) || (i > 8191) || (d < 0.0D) || (d > 1.0D)) {
            throw new FunctionException((byte) 5);
        }
        // d becomes the rank k*(n-1). For n = 5 and k = 0.3 this is 30 / 25 = 1.2, so j = 1 and
        // the result is ad[1] + 0.2*(ad[2] - ad[1]).
        double d1 = d * 100D;
        double d2 = 100D / (i - 1);
        d = d1 / d2;
        int j = (int) d;
        try {
            // With a single point, d2 divides by zero to infinity, so the rank is 0 and ad[0] is
            // returned.
            if (i == 1) {
                d2 = ad[j];
            } else {
                ad = QSORT.sort(ad);
                // A rank at the last index has no upper neighbour, so the maximum is returned
                // directly.
                if (d == i - 1) {
                    return ad[i - 1];
                }

                // Multiplying and dividing by 100 cancel out; the step is plain linear
                // interpolation.
                double d3 = 100D;
                d2 = (d - j) * d3 * ((ad[j + 1] - ad[j]) / d3) + ad[j];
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

    protected final Object get(CVBook cvbook, Object aobj[], int i, int j, int k, int l, int i1, byte byte0, boolean flag) {
        Object obj;
        try {
            DoubleArrayParamConverter vdc = getDoubleArrayParamConverter(cvbook);
            vdc.init(i, aobj[0]);
            double ad[] = vdc.getDoubleValues();
            DoubleParamConverter vdc1 = getDoubleParamConverter(cvbook);
            vdc1.init(i, j, k);
            double d = vdc1.getDoubleValue(aobj[1]);
            d = percentile(ad, d);
            obj = new Double(d);
        } catch (FunctionException functionexception) {
            obj = new CVErr(functionexception.getErrorType());
        } catch (Throwable throwable) {
            if (Debug.isDebug())
                throwable.printStackTrace();

            obj = new CVErr((byte) 2);
        }
        return obj;
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }
}
