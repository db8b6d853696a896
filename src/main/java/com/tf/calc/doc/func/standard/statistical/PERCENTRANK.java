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
     * Returns the index j of the sorted array with ad[j] <= d <= ad[j + 1],
     * -1 if d equals only the last value, or -2 if d lies outside the array.
     */
    private static final synchronized int indexOfArray(double ad[], double d) {
        // Linear scan of the sorted array. With duplicate values the first bracketing pair wins.
        int i = ad.length;
        int j = 0;
        do {
            if (j >= i - 1) {
                break;
            }
            if ((ad[j] <= d) && (ad[j + 1] >= d)) {
                return j;
            }
            j++;
        } while (true);

        // Reached only when no pair brackets d. A one-element array equal to d gives -1.
        j = ad[i - 1] != d ? -2 : -1;
        return j;
    }

    /**
     * PERCENTRANK(array, x, significance)
     */
    public static final synchronized double percentRank(double ad[], double d, int i) throws FunctionException {
        // Significance must be at least 1, because it is the digit count passed to TRUNC.
        if ((ad.length == 0) || (i <= 0)) {
            throw new FunctionException((byte) 5);
        }
        // indexOfArray requires ascending order.
        ad = QSORT.sort(ad);
        int j = indexOfArray(ad, d);
        double d2;
        // x equal to the maximum ranks 1.0 with no truncation.
        if (j == -1) {
            d2 = 1.0D;
        } else if (j == -2) {
            throw new FunctionException((byte) 6);
        } else {
            double d1 = d - ad[j];
            // A zero offset skips the division, so equal neighbours (ad[j] == ad[j+1] == d) never
            // produce 0/0.
            d1 = d1 != 0.0D ? (d - ad[j]) / (ad[j + 1] - ad[j]) : 0.0D;
            // Example with {1,2,3,4,5} and x = 2.5: j = 1, d1 = 0.5, d2 = 1.5 * 25 = 37.5, which
            // gives 0.375 after truncation to 3 digits.
            d2 = (j + d1) * (100D / (ad.length - 1));
            d2 = TRUNC.trunc(d2 / 100.0D, i);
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
            // Three digits are used when significance is omitted, matching getMissArg.
            int i2 = 3;
            if (aobj.length == 3)
                i2 = intValue(Double.valueOf(vdc1.getDoubleValue(aobj[2])));
            d = percentRank(ad, d, i2);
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

    /**
     * Only the significance slot (index 2) defaults to 3; other missing arguments count as zero.
     */
    public Object getMissArg(int i) {
        return i != 2 ? ((Object) (MISS_ARG_AS_ZERO)) : new Double(3D);
    }
}
