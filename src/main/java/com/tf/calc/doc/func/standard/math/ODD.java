/*
 * Rounds one numeric cell argument to an odd integer, moving away from zero. get reads the value
 * through the converter set to the calling cell and returns odd's result as a Double. It maps a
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
 * Returns number rounded up to the nearest odd integer.
 * Call ODD(number).
 */
public class ODD extends Function {
	private static final int[] paramClasses = {1};
	public ODD() {
		super();
		setparamDefIndex((byte)0);
		setParamTypeIndex((byte)1);
	}

	public static final double odd (double number) throws FunctionException {
		// Both bounds are computed up front: a non-negative value uses the ceiling and a negative
		// one uses the floor, so the result moves away from zero.
		double upNum = Math.ceil(number);
		double downNum = Math.floor(number);
		double result;
		if (number >= 0) {
			// An even ceiling steps up by one, so 1.5 has ceiling 2 and result 3, and 0 gives 1.
			// An odd ceiling is kept, so 2.5 gives 3.
			if ((upNum % 2) == 0) {
				result = upNum+1;
			} else {
				result = upNum;
			}
		} else {
			// For negatives, % keeps the sign of the dividend, so an odd floor gives -1 rather
			// than 0 and is kept. An even floor steps down by one, so -1.5 has floor -2 and result
			// -3.
			if ((downNum % 2) == 0) {
				result = downNum - 1;
			} else {
				result = downNum;
			}
		}
		// An infinite or NaN input passes through ceil and floor unchanged and is rejected here.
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
			retValue = new Double(odd(number));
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
