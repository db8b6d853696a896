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
    public static synchronized double permut(double number, double numberChosen) throws FunctionException {
        double result;
        // Both arguments must fit in an int so the casts truncate rather than clamp. They must
        // also be non-negative, with n >= k after truncation.
        if (!(number > 2147483647.0) && !(number < -2147483648.0)
                && !(numberChosen > 2147483647.0) && !(numberChosen < -2147483648.0)
                && !(number < 0.0) && !(numberChosen < 0.0) && (int) number >= (int) numberChosen) {
            result = 1.0;
            int n = (int) number;
            int k = (int) numberChosen;
            // The counter is a double because an int counter would overflow and never exceed n
            // when n is Integer.MAX_VALUE. Example: n = 5, k = 2 multiplies 4 * 5 = 20, while k =
            // 0 skips the loop and gives 1.
            for (double factor = (n - k) + 1; factor <= n; factor++) {
                result *= factor;
            }
            // A product too large for a double becomes infinity and is reported as error type 5.
            if ((Double.isInfinite(result)) || (Double.isNaN(result))) {
                throw new FunctionException((byte) 5);
            }
        } else {
            // Arguments that both truncate to zero give a single permutation
            if ((int) number != 0 || (int) numberChosen != 0) {
                throw new FunctionException((byte) 5);
            }
            // This branch also catches negative fractions above -1, so number = -0.5 with
            // numberChosen = 0 returns 1.
            result = 1.0;
        }
        return result;
    }

    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            DoubleParamConverter conv = getDoubleParamConverter(book);
            conv.init(sheet, row, col);
            double number = conv.getDoubleValue(params[0]);
            double numberChosen = conv.getDoubleValue(params[1]);
            result = new Double(permut(number, numberChosen));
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
