/*
 * Evaluates the hyperbolic cosine of one numeric cell argument. get reads the argument through the
 * converter set to the calling cell and calls the static cosh. It maps a FunctionException to a
 * CVErr of that exception's type and any other throwable to CVErr((byte)2).
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns the hyperbolic cosine of a number.
 * Call COSH(number).
 */
public class COSH extends Function {
	private static final int[] paramClasses = {1};
	public COSH() {
		super();
		setparamDefIndex((byte)0);
		setParamTypeIndex((byte)1);
	}
	public static final double cosh (double number) throws FunctionException {
		// Uses the definition (e^x + e^-x) / 2, so cosh(0) = (1 + 1) / 2 = 1. Once |x| passes
		// about 709.78, Math.exp overflows to infinity and the check below raises the exception.
		double result = (Math.exp(number) + Math.exp(-number))/2;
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
			double number = doubleParamConverter.getDoubleValue(param[0]);
			retValue = new Double(cosh(number));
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
