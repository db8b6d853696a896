/*
 * Evaluates NORMSINV by checking that the probability lies strictly between 0 and 1 and then
 * calling NORMINV.norminv with mean 0 and standard deviation 1. It repeats the finiteness check on
 * the returned value. get converts the single argument to a double. Errors are mapped to CVErr the
 * same way as in the other distribution functions: a FunctionException keeps its type and anything
 * else becomes type 2.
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
 *    NORMSINV(probability)
 * 
 *    probability is the probability.
 * 
 *    <B> Remarks </B><BR>
 *    If probability <= 0 or >= 1,
 *    returns an error value.
 */
public class NORMSINV extends Function {

    /**
     * argument
     */
    private static final int[] paramClasses = { 1 };

    /**
     * Constructor
     */
    public NORMSINV() {
        setparamDefIndex((byte) 0);
        setParamTypeIndex((byte) 1);
    }

    /**
     * NORMSINV(probability)
     */
    public static synchronized double normsinv(double probability) throws FunctionException {
        // The range check runs here before norminv is called, so a probability of 0 or 1 throws
        // error type 5 at this point.
        if ((probability <= 0.0) || (probability >= 1.0)) {
            throw new FunctionException((byte) 5);
        }
        // Mean 0 and standard deviation 1 always pass norminv's own checks, so only the delegated
        // inversion can still make that call throw.
        double z = NORMINV.norminv(probability, 0.0, 1.0);
        if ((Double.isInfinite(z)) || (Double.isNaN(z))) {
            throw new FunctionException((byte) 5);
        } else {
            return z;
        }
    }

    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            DoubleParamConverter conv = getDoubleParamConverter(book);
            conv.init(sheet, row, col);
            double probability = conv.getDoubleValue(params[0]);
            // The value from normsinv is boxed as a Double for the cell result.
            result = new Double(normsinv(probability));
        } catch (FunctionException e) {
            result = new CVErr(e.getErrorType());
        } catch (Throwable throwable) {
            if (Debug.isDebug())
                throwable.printStackTrace();

            // Failures that are not FunctionException, such as a bad argument conversion, become
            // error type 2.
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
