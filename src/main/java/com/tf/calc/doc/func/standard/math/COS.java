/*
 * Evaluates the cosine of one numeric cell argument: the static cos does the math and get adapts
 * cell values and errors. get sets the converter to the calling cell before reading the argument
 * and returns a Double on success. It turns a FunctionException into a CVErr of that exception's
 * error type and any other throwable into CVErr((byte)2).
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns the cosine of an angle. Call COS(angle).
 */
public class COS extends Function {
	private static final int[] paramClasses = {1};
	public COS() {
		super();
		setparamDefIndex((byte)0);
		setParamTypeIndex((byte)1);
	}

	/**
	 * Takes radians, as Math.cos does, so cos(Math.PI) is -1. Math.cos of an infinite or NaN angle
	 * is NaN, which the check below turns into the exception.
	 */
	public static synchronized double cos (double angle) throws FunctionException {
		double result = Math.cos(angle);
		if (Double.isInfinite(result) || Double.isNaN(result)) {
			throw new FunctionException ((byte)5);
		}
		return result;
	}

	protected final Object get(final CVBook cvBook, final Object[] param, final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, final boolean isArrayCalc) {
		Object retValue;
		try {
			DoubleParamConverter doubleParamConverter = getDoubleParamConverter(cvBook);
			doubleParamConverter.init(sheet, row, col);
			double angle = doubleParamConverter.getDoubleValue(param[0]);
			retValue = new Double(cos(angle));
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
