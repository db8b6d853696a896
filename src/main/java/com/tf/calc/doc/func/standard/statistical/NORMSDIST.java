/*
 * Evaluates NORMSDIST by calling NORMDIST.normdist with mean 0, standard deviation 1 and the
 * cumulative flag set to true. A result that is infinite or NaN is turned into error type 5. get
 * reads the single argument through DoubleParamConverter. It maps a FunctionException to a CVErr
 * of that exception's type and any other Throwable to error type 2.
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
 *    NORMSDIST(z)
 * 
 *    z is the value for which you want the distribution.
 * 
 *    <B> Remarks </B><BR>
 *    The cumulative NORMDIST with mean 0 and standard deviation 1 is used.
 */
public class NORMSDIST extends Function {

    /**
     * argument
     */
    private static final int[] paramClasses = { 1 };

    /**
     * Constructor
     */
    public NORMSDIST() {
        setparamDefIndex((byte) 25);
        setParamTypeIndex((byte) 1);
    }

    /**
     * NORMSDIST(z)
     */
    public static synchronized double normsdist(double z) throws FunctionException {
        // The true flag asks normdist for the cumulative form with the standard parameters, so z
        // is the only input that varies.
        double p = NORMDIST.normdist(z, 0.0, 1.0, true);
        if ((Double.isInfinite(p)) || (Double.isNaN(p))) {
            throw new FunctionException((byte) 5);
        } else {
            return p;
        }
    }

    protected final Object get(CVBook book, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            DoubleParamConverter conv = getDoubleParamConverter(book);
            conv.init(sheet, row, col);
            double z = conv.getDoubleValue(params[0]);
            // Any FunctionException thrown by normdist or by the finiteness check below passes
            // through to the catch unchanged.
            result = new Double(normsdist(z));
        } catch (FunctionException e) {
            result = new CVErr(e.getErrorType());
        } catch (Throwable throwable) {
            if (Debug.isDebug())
                throwable.printStackTrace();

            // Other failures, including an argument that cannot be converted, become error type 2.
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
