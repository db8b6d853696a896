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
    public static synchronized double norminv(double d, double d1, double d2) throws FunctionException {
        // Standard deviation must be positive and probability strictly inside (0, 1). The
        // endpoints 0 and 1 are rejected because the inverse is unbounded there.
        if ((d2 <= 0.0D) || (d <= 0.0D) || (d >= 1.0D)) {
            throw new FunctionException((byte) 5);
        }
        // Only the range is checked here; the inverse itself comes from the shared BETAINV
        // routine.
        double d3 = BETAINV.statisticInverse(d1, d2, 1.0D, 1.0D, d, 3);
        // A NaN or infinite result from the inverse is reported as the same error type as bad
        // input.
        if ((Double.isInfinite(d3)) || (Double.isNaN(d3))) {
            throw new FunctionException((byte) 5);
        } else {
            return d3;
        }
    }

    /**
     * Conversion and range failures keep their own error type. Any other throwable becomes error
     * type 2.
     */
    protected final Object get(CVBook cvbook, Object aobj[], int i, int j, int k, int l, int i1, byte byte0, boolean flag) {
        Object obj;
        try {
            DoubleParamConverter vdc = getDoubleParamConverter(cvbook);
            vdc.init(i, j, k);
            double d = vdc.getDoubleValue(aobj[0]);
            double d1 = vdc.getDoubleValue(aobj[1]);
            double d2 = vdc.getDoubleValue(aobj[2]);
            d = norminv(d, d1, d2);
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
