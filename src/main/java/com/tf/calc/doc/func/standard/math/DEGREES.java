/*
 * Converts an angle from radians to degrees for one numeric cell argument. get reads the value
 * through the converter set to the calling cell and passes it to the static degrees. A
 * FunctionException becomes a CVErr of its type, and any other throwable becomes CVErr((byte)2).
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Converts radians to degrees.
 * Call DEGREES(angle).
 */
public class DEGREES extends Function {
	private static final int[] paramClasses = {1};
	public DEGREES() {
		super();
		setparamDefIndex((byte)0);
		setParamTypeIndex((byte)1);
	}

	public static synchronized double degrees (double radianAngle) throws FunctionException {
		// Multiplies by the degrees-per-radian factor 180/π, so 1.5707963 radians gives about 90.
		// Only an infinite or NaN input, or one near the double limit, trips the check below.
		double result = 57.2957795130823 * radianAngle;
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
			double radianAngle = doubleParamConverter.getDoubleValue(param[0]);

			// The Double built here is returned as the cell result only when degrees did not
			// throw.
			retValue = new Double(degrees(radianAngle));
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
