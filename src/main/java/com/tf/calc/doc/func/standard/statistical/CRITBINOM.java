/*
 * Finds the number of successes at which the cumulative binomial probability first reaches alpha.
 * get converts the three arguments, truncating trials to an int, and critbinom adds the
 * probability term for i = 0, 1, 2, … until the running sum is at least alpha.
 */
package com.tf.calc.doc.func.standard.statistical;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class CRITBINOM extends Function {
	private static final int[] paramClasses = { 1, 1,
			1 };

	public CRITBINOM() {
		super();

		missArgPolicy = 1;
		setparamDefIndex((byte) 10);
		setParamTypeIndex((byte) 1);
	}

	public double critbinom(int trials, double probabilityS, double alpha) throws FunctionException {
		// trials must be non-negative, and both the probability and alpha must lie strictly
		// between 0 and 1; anything else is error 5.
		if (trials < 0 || (probabilityS <= 0) || (probabilityS >= 1) || (alpha <= 0) || (alpha >= 1)) {
			throw new FunctionException((byte) 5);
		}
		
		double sum = 0;
		for (int i = 0; i <= trials; i++) {
			sum += COMB.combin(i, trials) * Math.pow(probabilityS, i) * Math.pow((1-probabilityS), (trials-i));
			// The running sum is overwritten with the index i that made it reach alpha, and that
			// index is returned. Example: if the terms for i=0 and i=1 add to 0.75 and alpha is
			// 0.6, the loop stops at i=1 and returns 1.
			if (sum >= alpha) {
				sum = i;
				break;
			}
			// Checked on each term, so an overflow in the power or COMB.combin product stops the
			// loop with error 5.
			if (Double.isInfinite(sum) || Double.isNaN(sum)) {
				throw new FunctionException((byte) 5);
			}
		}
		return sum;
	}

	protected final Object get(CVBook book, Object[] paramArray, int sheet, int row, int col, int existRow,
			int existCol, byte option, boolean isArrayCalc) {
		Object returnVal = null;

		try {
			DoubleParamConverter converter = this.getDoubleParamConverter(book);
			converter.init(sheet, row, col);
			int trials = intValue(converter.getDoubleValue(paramArray[0]));
			double probabilityS = converter.getDoubleValue(paramArray[1]);
			double alpha = converter.getDoubleValue(paramArray[2]);

			returnVal = new Double(this.critbinom(trials, probabilityS, alpha));
		} catch (FunctionException e) {
			returnVal = new CVErr(e.getErrorType());
		} catch (Throwable e) {
			if (Debug.isDebug()) {
				e.printStackTrace();
			}
			returnVal = new CVErr((byte) 2);
		}

		return returnVal;
	}

	public int[] getParamClasses() {
		return paramClasses;
	}

	public int getReturnClass() {
		return 1;
	}
}
