/*
 * Rounds one numeric cell argument down to an integer. get reads it through the converter set to
 * the calling cell and returns the floored value as a Double. A FunctionException becomes a CVErr
 * of its type and any other throwable becomes CVErr((byte)2).
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Rounds a number down to the nearest integer.
 * Call INT(number).
 */
public class INT extends Function {
	private static final int[] paramClasses = {1};
	public INT() {
		super();
		setparamDefIndex((byte)0);
		setParamTypeIndex((byte)1);
	}

	/**
	 * Math.floor rounds toward negative infinity, so 2.7 gives 2 and -2.3 gives -3. There is no
	 * range check, so an infinite or NaN input comes back unchanged.
	 */
	public static synchronized double inta (double number) throws FunctionException {
		return Math.floor(number);
	}

	protected final Object get(final CVBook cvBook, final Object[] param, final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, final boolean isArrayCalc) {
		Object retValue;
		try {
			DoubleParamConverter doubleParamConverter = getDoubleParamConverter(cvBook);
			doubleParamConverter.init(sheet, row, col);
			double number = doubleParamConverter.getDoubleValue(param[0]);
			retValue = new Double(inta(number));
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
