/*
 * Multiplies two matrices for the spreadsheet. get turns each argument, whether a number, range or
 * array, into a double matrix, stops early on an error argument or an unusable type, and hands
 * both matrices to mmult. The product comes back as an unwrapped double[][] with as many rows as
 * the first matrix and as many columns as the second.
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Returns the matrix product of two arrays.
 * The result is an array with the same number of rows as array1 and the same number of columns as array2.
 * The columns in array1 must be equal in number to the rows in array2.
 * Call MMULT(array1, array2).
 */
public class MMULT extends Function {
	private static final int[] paramClasses = {2, 2};
	
	public MMULT() {
		super();
		missArgPolicy = 1;
		missArg = MISS_ARG_AS_VALUE_ERR;
		setparamDefIndex((byte)8);
		setParamTypeIndex((byte)17);
	}
	/**
	 * Column counts are read from row 0 only. An empty outer array therefore throws
	 * ArrayIndexOutOfBoundsException, which get turns into CVErr((byte)2).
	 */
	public static final synchronized double[][] mmult (double[][] matrix1, double[][] matrix2) throws FunctionException {
		int matrix1Row = matrix1.length;
		int matrix1Col = matrix1[0].length;
		int matrix2Row = matrix2.length;
		int matrix2Col = matrix2[0].length;
		
		// The inner dimensions must agree; otherwise error type 2 is raised, as for a 2x3 matrix
		// times a 2x2.
		if (matrix1Col != matrix2Row) {
			throw new FunctionException((byte)2);
		}
		// A 2x3 matrix times a 3x4 matrix gives a 2x4 result.
		double[][] result = new double[matrix1Row][matrix2Col];
		for(int i = 0; i < matrix1Row ; i++) {
			for (int j = 0; j < matrix2Col; j++) {
				double sum = 0.0;
				// matrix2Row equals matrix1Col here, so k walks the shared dimension. For [[1,2]]
				// times [[3],[4]], result[0][0] = 1*3 + 2*4 = 11.
				for(int k = 0; k < matrix2Row ; k++) {
					double v1 = matrix1[i][k];
					double v2 = matrix2[k][j];
					sum += v1*v2;
				}
				result[i][j] = sum;
			}
		}
		return result;
	}

	protected final Object get(final CVBook cvBook, final Object[] param, final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, final boolean isArrayCalc) {
		Object retValue;
		try {
			double matrix1[][];
			double matrix2[][];
			// Both arguments are handled the same way. A number becomes a 1x1 matrix, a range or
			// array is converted with the 1904-date option, an error value returns its own code,
			// and anything else returns CVErr((byte)2). The first argument is checked before the
			// second, so its error wins.
			if (param[0] instanceof Number) {
				matrix1 = new double[1][1];
				matrix1[0][0] = ((Number)(param[0])).doubleValue();

			} else if (param[0] instanceof Object[][]) {
				matrix1 = ParamConverter.objectToDouble(cvBook, sheet, (Object[][])param[0], true, cvBook.getOptions().is1904Date());

			} else if (param[0] instanceof IErr) {
				return new CVErr((((IErr) param[0]).getValue()));
			} else {
				return new CVErr((byte)2);
			}
			if (param[1] instanceof Number) {
				matrix2 = new double[1][1];
				matrix2[0][0] = ((Number)(param[1])).doubleValue();

			} else if (param[1] instanceof Object[][]) {
				matrix2 = ParamConverter.objectToDouble(cvBook, sheet, (Object[][])param[1], true, cvBook.getOptions().is1904Date());

			} else if (param[1] instanceof IErr) {
				return new CVErr((((IErr) param[1]).getValue()));
			}  else {
				return new CVErr((byte)2);
			}

			// The product is returned as is. Its shape can differ from either input, which is why
			// the return class is 2.
			Object object = mmult(matrix1, matrix2);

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
