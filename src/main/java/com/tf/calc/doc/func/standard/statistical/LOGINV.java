/*
 * Computes the inverse of a lognormal distribution. get reads the probability, mean and standard
 * deviation through a DoubleParamConverter, and loginv checks them. loginv then maps the
 * probability to a standard normal quantile with NORMSINV.normsinv and returns exp(z *
 * standard_dev + mean).
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class LOGINV extends Function {

    private static final int[] paramClasses = { 1, 1, 1 };

    public LOGINV() {
        missArgPolicy = 1;

        setparamDefIndex((byte) 10);
        setParamTypeIndex((byte) 1);
    }

    /**
     * Both p bounds are exclusive, so 0 and 1 are rejected. Example: z = 1, standard_dev = 2 and
     * mean = 0 give exp(2) ≈ 7.389.
     */
    private double loginv(double p, double mean, double standard_dev) throws FunctionException {
    	if (p <= 0.0 || p >= 1.0) {
    		throw new FunctionException((byte) 5);
    	}
    	if (standard_dev <= 0) {
    		throw new FunctionException((byte) 5);
    	}
    	double z = NORMSINV.normsinv(p);

    	double ret = Math.exp(z*standard_dev + mean);

    	// A large exponent makes exp overflow to infinity, which is reported as error type 5
    	// instead of being returned.
    	if (Double.isInfinite(ret) || Double.isNaN(ret)) {
    		throw new FunctionException((byte) 5);
    	}

    	return ret;
    }

    @Override
    protected final Object get(CVBook book, Object[] operands, int sheet, int row,
        int col, int existRow, int existCol, byte option, boolean isArrayCalc) {

    	Object retVal = null;
    	try {
    		DoubleParamConverter dpc = getDoubleParamConverter(book);
    		dpc.init(sheet, row, col);

    		double x = dpc.getDoubleValue(operands[0]);
    		double mean = dpc.getDoubleValue(operands[1]);
    		double standard_dev = dpc.getDoubleValue(operands[2]);
    		retVal = new Double(loginv(x, mean, standard_dev));
    	} catch (FunctionException e) {
    		retVal = new CVErr(e.getErrorType());
    	} catch (Throwable t) {
    		if (Debug.isDebug()) {
    			t.printStackTrace();
    		}
    		retVal = new CVErr((byte) 2);
    	}
    	return retVal;
    }

    @Override
    public int[] getParamClasses() {
        return paramClasses;
    }

    @Override
    public int getReturnClass() {
        return 1;
    }
}
