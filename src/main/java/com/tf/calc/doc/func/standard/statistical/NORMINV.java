/*
 * Evaluates NORMINV by checking its three numbers and passing them to BETAINV.statisticInverse,
 * then rejecting a result that is not finite. get reads the cell arguments as doubles and calls
 * norminv, which is static and synchronized, so NORMSINV can call it directly. A FunctionException
 * becomes a CVErr with its own error type; any other Throwable becomes error type 2.
 */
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
 *    NORMINV(probability, mean, standard_dev)
 * 
 *    probability is the probability.
 *    mean is the arithmetic mean.
 *    standard_dev is the standard deviation.
 * 
 *    <B> Remarks </B><BR>
 *    If probability <= 0 or >= 1,
 *    returns an error value.
 * 
 *    If standard_dev <= 0,
 *    returns an error value.
 */
public class NORMINV extends Function {

    /**
     * argument
     */
    private static final int[] paramClasses = { 1, 1, 1 };

    /**
     * Constructor
     */
    public NORMINV() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 10);
        setParamTypeIndex((byte) 1);
    }

    /**
     * NORMINV(probability, mean, standard_dev)
     */
    public static synchronized double norminv(double probability, double mean, double standardDev) throws FunctionException {
        // A standard deviation of zero or less, or a probability outside the open interval (0, 1),
        // throws error type 5 before the delegate runs. For example, a probability of 0 or 1 is
        // rejected here.
        if ((standardDev <= 0.0) || (probability <= 0.0) || (probability >= 1.0)) {
            throw new FunctionException((byte) 5);
        }
        // The arguments go in the order mean, standard deviation, two 1.0 values, probability,
        // then 3.
        double inverse = BETAINV.statisticInverse(mean, standardDev, 1.0, 1.0, probability, 3);
        // An infinite or NaN result from the delegate is not returned; it becomes error type 5.
        if ((Double.isInfinite(inverse)) || (Double.isNaN(inverse))) {
            throw new FunctionException((byte) 5);
        } else {
            return inverse;
        }
    }

    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            DoubleParamConverter conv = getDoubleParamConverter(book);
            // The converter is given the evaluating cell's sheet, row and column before any
            // argument is read.
            conv.init(sheet, row, col);
            double probability = conv.getDoubleValue(params[0]);
            double mean = conv.getDoubleValue(params[1]);
            double standardDev = conv.getDoubleValue(params[2]);
            result = new Double(norminv(probability, mean, standardDev));
        } catch (FunctionException e) {
            result = new CVErr(e.getErrorType());
        } catch (Throwable throwable) {
            if (Debug.isDebug())
                throwable.printStackTrace();

            // Failures other than FunctionException, such as a bad conversion, map to error type
            // 2, and their stack trace is printed only in debug mode.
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
