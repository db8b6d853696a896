/*
 * Rounds one numeric cell argument to an even integer, moving away from zero. get reads the value
 * through the converter set to the calling cell and returns even's result as a Double. It maps a
 * FunctionException to a CVErr of its type and any other throwable to CVErr((byte)2).
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns number rounded up to the nearest even integer.
 * Call EVEN(number).
 */
public class EVEN extends Function {
	private static final int[] paramClasses = {1};
	public EVEN() {
		super();
		setparamDefIndex((byte)0);
		setParamTypeIndex((byte)1);
	}

	public static final synchronized double even(double number) throws FunctionException {
		// Works on the magnitude and restores the sign at the end, so -1.5 becomes -2 rather than
		// -1.
		boolean negData = false;
		if (number < 0) {
			negData = true;
		}
		double result = Math.ceil(Math.abs(number));
		// IEEEremainder by 2 is 1 or -1 for an odd whole number and 0 for an even one, so an odd
		// ceiling gets 1 added. For example, 2.3 has ceiling 3, remainder -1 and result 4, while 0
		// stays 0.
		double divRemainder = Math.IEEEremainder(result,2);
		if (divRemainder != 0) {
			result = result + 1;
		}
		if (negData == true) {
			result = -result;
		}
		// An infinite or NaN input survives the steps above and is caught here.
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

			retValue = new Double(even(number));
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
