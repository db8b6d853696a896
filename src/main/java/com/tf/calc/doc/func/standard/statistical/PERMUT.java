package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 *    [Dictionary]
 * 
 *    <B> Syntax </B><BR>
 *    PERMUT(number, number_chosen)
 * 
 *    Number is an integer that describes the number of objects.
 *    Number_chosen is an integer that describes the number of objects in each permutation.
 * 
 *    <B> Remarks </B><BR>
 *    Very large arguments can cause PERMUT to return an error.
 *    PERMUT uses the following equation, where n = number and k = number_chosen:
 *      number! / (number - number_chosen)!
 *    or
 *      n*(n-1)*(n-2)*...(n-k+1)
 *    Number and number_chosen are truncated to integers.
 *    PERMUT returns an error value if number < 0, number_chosen < 0, or number < number_chosen.
 */
public class PERMUT extends Function {

    /**
     * argument
     */
    private static final int[] paramClasses = { 1, 1 };

    /**
     * Constructor
     */
    public PERMUT() {
        // Setting the miss argument processing policy
        missArgPolicy = 1;
        setparamDefIndex((byte) 1);
        setParamTypeIndex((byte) 1);
    }

    /**
     * PERMUT(number, number_chosen)
     */
    public static synchronized double permut(double d, double d1) throws FunctionException {
        double d2;
        // Both arguments must fit in an int so the casts truncate rather than clamp. They must
        // also be non-negative, with n >= k after truncation.
        if (!(d > 2147483647D) && !(d < -2147483648D) && !(d1 > 2147483647D) && !(d1 < -2147483648D)
                && !(d < 0.0D) && !(d1 < 0.0D) && (int) d >= (int) d1) {
            d2 = 1.0D;
            int i = (int) d;
            int j = (int) d1;
            // The counter is a double because an int counter would overflow and never exceed i
            // when i is Integer.MAX_VALUE. Example: n = 5, k = 2 multiplies 4 * 5 = 20, while k =
            // 0 skips the loop and gives 1.
            for (double k = (i - j) + 1; k <= i; k++) {
                d2 *= k;
            }
            // A product too large for a double becomes infinity and is reported as error type 5.
            if ((Double.isInfinite(d2)) || (Double.isNaN(d2))) {
                throw new FunctionException((byte) 5);
            }
        } else {
            // Arguments that both truncate to zero give a single permutation
            if ((int) d != 0 || (int) d1 != 0) {
                throw new FunctionException((byte) 5);
            }
            // This branch also catches negative fractions above -1, so d = -0.5 with d1 = 0
            // returns 1.
            d2 = 1.0D;
        }
        return d2;
    }

    protected final Object get(CVBook cvbook, Object aobj[], int i, int j, int k, int l, int i1, byte byte0, boolean flag) {
        Object obj;
        try {
            DoubleParamConverter vdc = getDoubleParamConverter(cvbook);
            vdc.init(i, j, k);
            double d = vdc.getDoubleValue(aobj[0]);
            double d1 = vdc.getDoubleValue(aobj[1]);
            d = permut(d, d1);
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
