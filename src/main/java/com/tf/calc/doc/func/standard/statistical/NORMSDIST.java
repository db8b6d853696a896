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
    public static synchronized double normsdist(double d) throws FunctionException {
        // Cumulative form (last argument true) with mean 0 and standard deviation 1. z itself
        // needs no range check.
        double d1 = NORMDIST.normdist(d, 0.0D, 1.0D, true);
        // NaN or infinity from the distribution becomes a FunctionException rather than a numeric
        // cell value.
        if ((Double.isInfinite(d1)) || (Double.isNaN(d1))) {
            throw new FunctionException((byte) 5);
        } else {
            return d1;
        }
    }

    /**
     * Takes one numeric argument. Failures come back as CVErr values and never escape as
     * exceptions.
     */
    protected final Object get(CVBook cvbook, Object aobj[], int i, int j, int k, int l, int i1, byte byte0, boolean flag) {
        Object obj;
        try {
            DoubleParamConverter vdc = getDoubleParamConverter(cvbook);
            vdc.init(i, j, k);
            double d = vdc.getDoubleValue(aobj[0]);
            d = normsdist(d);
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
