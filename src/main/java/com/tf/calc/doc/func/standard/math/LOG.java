/*
 * Computes a logarithm with an optional base that defaults to 10. get reads one or two cell
 * arguments, substitutes 10 when only one is given and passes both to the private log, which
 * checks the domain before computing. Failures become CVErr values, as in the other math
 * functions.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns the logarithm of a number to a specified base.
 * Call LOG(number, number base) or LOG(number).
 */
public class LOG extends Function {
	private static final int[] paramClasses = {1, 1};
	
	public LOG() {
		super();
		missArgPolicy = 1;
		setparamDefIndex((byte)6);
		setParamTypeIndex((byte)1);
	}

	private double log (double number, double base)
		throws FunctionException {
		// A number or base that is zero or negative raises error type 5. A base of exactly 1 would
		// divide by ln 1 = 0, so it raises error type 1 instead.
		if (number <= 0 || base <= 0) {
			throw new FunctionException((byte)5);
		} else if (base == 1) {
			throw new FunctionException((byte)1);	
		}
		// Math.log10 returns n exactly for 10^n, so LOG(1000) is 3. Any other base goes through
		// the change-of-base ratio, for example ln 8 / ln 2 = 3.
		double result = (base == 10) ? Math.log10(number) : Math.log(number) / Math.log(base);
		return result;
	}

	protected final Object get(final CVBook cvBook, final Object[] param, final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, final boolean isArrayCalc) {
		Object retValue;
		try {
			DoubleParamConverter doubleParamConverter = getDoubleParamConverter(cvBook);
			doubleParamConverter.init(sheet, row, col);
			double number = doubleParamConverter.getDoubleValue(param[0]);
			double base = 10;
			// The length of param tells whether the base argument was supplied; with one argument
			// the default of 10 stays.
			if (param.length == 2) {
				base = doubleParamConverter.getDoubleValue(param[1]);
			}
			retValue = new Double(log(number, base));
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
}
