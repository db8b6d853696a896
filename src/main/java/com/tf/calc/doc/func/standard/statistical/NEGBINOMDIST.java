/*
 * Computes the negative binomial probability. get reads the failure count, success count and
 * probability, checks the counts on their raw double values, converts them with intValue and calls
 * negbinomdist. negbinomdist multiplies COMB.combin(s - 1, f + s - 1) by p^s and (1 - p)^f.
 * Invalid inputs become a CVErr with the exception's error type, and unexpected failures become
 * error type 2.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class NEGBINOMDIST extends Function {

    private static final int[] paramClasses = { 1, 1, 1 };

    public NEGBINOMDIST() {
        missArgPolicy = 1;

        setparamDefIndex((byte) 10);
        setParamTypeIndex((byte) 1);
    }

    public static final double negbinomdist(int f, int s, double p) throws FunctionException {
        // p must lie strictly between 0 and 1, so both ends are rejected.
        if (p <= 0.0 || p >= 1.0) {
        	throw new FunctionException((byte) 5);
        }

		// Rejects f + s - 1 < 0. Under the caller's checks this does not happen.
		if (f + s - 1 < 0) {
        	throw new FunctionException((byte) 5);
		}
        // Example: f = 2, s = 1 and p = 0.5 give comb1 = 0.5 and comb2 = 0.25, so the result is
        // 0.125 times the combin value.
        double comb1 = Math.pow(p, s);

        double comb2 = Math.pow((1-p), f);
        double comb3 = COMB.combin(s - 1, f + s - 1);

        double ret = comb3 * (comb1 * comb2);
        return ret;
    }

    @Override
    protected final Object get(CVBook book, Object[] operands, int sheet, int row,
        int col, int existRow, int existCol, byte option, boolean isArrayCalc) {

        Object retVal = null;
        try {
            DoubleParamConverter dpc = getDoubleParamConverter(book);
            dpc.init(sheet, row, col);
            double num_f_d = dpc.getDoubleValue(operands[0]);
            double num_s_d = dpc.getDoubleValue(operands[1]);
            int num_f = intValue(num_f_d);
            int num_s = intValue(num_s_d);
            double p = dpc.getDoubleValue(operands[2]);

            // The counts are tested on the unconverted doubles, and only after all three operands
            // are read, so a failure converting p is reported before a bad count.
            if (num_f_d < 0.0 || num_s_d < 1.0) {
            	throw new FunctionException((byte) 5);
            }
            retVal = new Double(negbinomdist(num_f, num_s, p));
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
