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
    public static synchronized double normsinv(double d) throws FunctionException {
        // Checked here as well, so a probability of 0 or 1 fails with type 5 before any
        // delegation.
        if ((d <= 0.0D) || (d >= 1.0D)) {
            throw new FunctionException((byte) 5);
        }
        // The standard normal uses mean 0 and deviation 1, so norminv's deviation check always
        // passes.
        d = NORMINV.norminv(d, 0.0D, 1.0D);
        // A non-finite inverse is reported with the same error type as out-of-range input.
        if ((Double.isInfinite(d)) || (Double.isNaN(d))) {
            throw new FunctionException((byte) 5);
        } else {
            return d;
        }
    }

    /**
     * Only a FunctionException keeps its error type; any other throwable is error type 2.
     */
    protected final Object get(CVBook cvbook, Object aobj[], int i, int j, int k, int l, int i1, byte byte0, boolean flag) {
        Object obj;
        try {
            DoubleParamConverter vdc = getDoubleParamConverter(cvbook);
            vdc.init(i, j, k);
            double d = vdc.getDoubleValue(aobj[0]);
            d = normsinv(d);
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
