/*
 * Inverts a matrix given as a range, an array or a single number. get builds a double matrix, and
 * minverse hands it to MatrixUtil.inverseMatrix. The resulting double[][] is returned unwrapped,
 * and getReturnClass gives 2 here rather than the 1 the scalar functions use.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.calc.doc.func.MatrixUtil;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns the inverse matrix for the matrix stored in an array.
 * Call MINVERSE(array).
 */
public class MINVERSE extends Function {
	private static final int[] paramClasses = {2};
	public MINVERSE() {
		super();
		setparamDefIndex((byte)50);
		setParamTypeIndex((byte)17);
	}
	
	public static final synchronized double[][] minverse(double[][] injectiveMatrix) throws FunctionException {
		return MatrixUtil.inverseMatrix (injectiveMatrix);
	}

	protected final Object get(final CVBook cvBook, final Object[] param, final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, final boolean isArrayCalc) {
		Object retValue;
		try {
			double injectiveMatrix[][];
			// A bare number becomes a 1x1 matrix directly, without going through ParamConverter.
			if (param[0] instanceof Number) {
				injectiveMatrix = new double[1][1];
				injectiveMatrix[0][0] = ((Number)(param[0])).doubleValue();
			} else if (param[0] instanceof Object[][]) {
				// Ranges and arrays are converted with the workbook's 1904-date option.
				injectiveMatrix = ParamConverter.objectToDouble(cvBook, sheet, (Object[][])param[0], true, cvBook.getOptions().is1904Date());
			} else {
				// Any other argument, error values included, yields CVErr((byte)2) instead of
				// passing its own error code on.
				return new CVErr((byte)2);
			}
			// A FunctionException raised while inverting becomes a CVErr of its type in the catch
			// below.
			Object object = minverse(injectiveMatrix);

			retValue = object;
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
		return 2;
	}

	public boolean isArrayOperand() {
		return false;
	}

	public boolean isArrayOperator() {
		return true;
	}
}
