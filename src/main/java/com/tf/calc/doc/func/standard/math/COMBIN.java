/*
 * Computes how many ways k items can be picked from n, as a spreadsheet function. get converts the
 * two cell arguments to doubles and hands them to the static combin. It wraps the result as a
 * Double, or wraps any failure as a CVErr.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns the number of combinations for a given number of items.
 * Call COMBIN(number, number_chosen).
 */
public class COMBIN extends Function {
	/**
	 * One entry per argument, handed out unchanged by getParamClasses.
	 */
	private static final int[] paramClasses = {1, 1};
	public COMBIN() {
		super();
		missArgPolicy = 1;
		setparamDefIndex((byte)1);
		setParamTypeIndex((byte)1);
	}
	/**
	 * Rejects values outside int range, negative values and a chosen count above the total, and
	 * only then truncates both to int. The cast drops any fraction, so 5.9 becomes 5.
	 */
	public static synchronized double combin (double number, double numberChosen) throws FunctionException {
		if ((number > java.lang.Integer.MAX_VALUE) || (number < java.lang.Integer.MIN_VALUE)
			|| (numberChosen > java.lang.Integer.MAX_VALUE) || (numberChosen < java.lang.Integer.MIN_VALUE)
			|| (number < 0) || (numberChosen < 0) || (number < numberChosen)) {
			throw new FunctionException((byte)5);
		}
		int n = (int)number; // number
		int k = (int)numberChosen; // numberChosen

		// C(n, k) equals C(n, n - k), so taking the smaller of the two keeps the loop short: for n
		// = 5 and k = 3 the loop runs twice instead of three times.
		if (k > n / 2) {
			k = n - k;
		}

		double result = 1.0;
		// Each pass turns C(n, i - 1) into C(n, i). With n = 5 and k = 2 the result goes 1, then
		// 5, then 5 * 4 / 2 = 10.
		for (int i = 1; i <= k; i++) {
			result = result * (n - i + 1) / i;
		}
		// Large n and k can overflow the double to infinity, which raises the same error type as a
		// bad argument.
		if (Double.isInfinite(result) || Double.isNaN(result)) {
			throw new FunctionException((byte)5);
		}
		return result;
	}

	protected final Object get(final CVBook cvBook, final Object[] param, final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, final boolean isArrayCalc) {
		Object retValue;
		try {
			DoubleParamConverter doubleParamConverter = getDoubleParamConverter(cvBook);
			doubleParamConverter.init(sheet, row, col);
			double result = combin((doubleParamConverter.getDoubleValue(param[0]))
				, (doubleParamConverter.getDoubleValue(param[1])));
			retValue = new Double(result);
		} catch(FunctionException functionException) {
			retValue = new CVErr(functionException.getErrorType());
		} catch(Throwable throwable) {
			if (Debug.isDebug()) {
				throwable.printStackTrace();
			}
			retValue = new CVErr((byte)2);
		}
		return retValue;
	}

	/** Returns argument classes for the function. */
	public int[] getParamClasses() {
		return paramClasses;
	}

	/** Returns return class of the function. */
	public int getReturnClass() {
		return 1;
	}

	public boolean isArrayOperator() {
		return true;
	}
}
