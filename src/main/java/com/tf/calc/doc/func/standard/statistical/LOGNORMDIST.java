/*
 * Computes the cumulative lognormal distribution. get reads x, mean and standard deviation through
 * a DoubleParamConverter and passes them to lognormdist, which standardizes ln(x) and hands the
 * result to NORMSDIST.normsdist. Range failures surface as a CVErr with the exception's error
 * type, and other failures as error type 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class LOGNORMDIST extends Function {

    private static final int[] paramClasses = { 1, 1, 1 };

    public LOGNORMDIST() {
        missArgPolicy = 1;

        setparamDefIndex((byte) 10);
        setParamTypeIndex((byte) 1);
    }

    public static final synchronized double lognormdist(double x, double mean, double standard_dev) throws FunctionException{
        // x must be strictly positive because ln(x) is taken below, and standard_dev must be
        // positive because it is the divisor.
        if (x <= 0 || standard_dev <= 0){
            throw new FunctionException((byte) 5);
        }
        // The mean must lie strictly within ±2^31 standard deviations; with standard_dev = 1 that
        // is the open interval from -2147483648 to 2147483648.
        double a = (Math.pow(2, 31) * standard_dev);
        double b = (-1 * (Math.pow(2, 31) * standard_dev));
        if (mean >= a || mean <= b){
            throw new FunctionException((byte) 5);
        }

        // Example: x = e, mean = 1 and standard_dev = 2 give z = (1 - 1) / 2 = 0.
        double z = (Math.log(x) - mean) / standard_dev;
        double ret = NORMSDIST.normsdist(z);
        // Probabilities below 1e-9 are reported as exactly 0.
        if (ret < 1.0e-9) {
            ret = 0;
        }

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
            double deviations = dpc.getDoubleValue(operands[2]);
            retVal = new Double(lognormdist(x, mean, deviations));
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
