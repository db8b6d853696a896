/*
 * Computes the determinant of a range, an array or a single number. get normalizes the argument
 * into a double matrix through ParamConverter. mdeterm passes that matrix to
 * MatrixUtil.getDeterminent and rejects an infinite or NaN result. An error value given as the
 * argument passes through with its own code, and any other unexpected failure becomes
 * CVErr((byte)2).
 */
package com.tf.calc.doc.func.standard.math;

import com.tf.base.Debug;
import com.tf.calc.doc.func.MatrixUtil;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * Determinant of an array.
 * Call MDETERM(array).
 */
public class MDETERM extends Function {
	private static final int[] paramClasses = {2};
	public MDETERM() {
		super();
		setparamDefIndex((byte)50);
		setParamTypeIndex((byte)17);
	}
	public static final synchronized double mdeterm (double[][] injectiveMatrix) throws FunctionException {
		double result = MatrixUtil.getDeterminent(injectiveMatrix);
		if (Double.isInfinite(result) || Double.isNaN(result)) {
			throw new FunctionException ((byte)5);
		}
		return result;
	}

	protected final Object get(final CVBook cvBook, final Object[] param, final int sheet, final int row, final int col, final int existRow, final int existCol, final byte option, final boolean isArrayCalc) {
		Object retValue;
		try {
			double injectiveMatrix[][];
			// A two-dimensional argument is converted cell by cell, with the workbook's 1904-date
			// option passed along to the conversion.
			if (param[0] instanceof Object[][]) {
				Object[][] array1 = (Object[][])param[0];
				injectiveMatrix = ParamConverter.objectToDouble(cvBook, sheet, array1, true, cvBook.getOptions().is1904Date());
			} else if (param[0] instanceof Number) {
				Object[][] array = new Object[1][1];
				array[0][0] = param[0];
				injectiveMatrix = ParamConverter.objectToDouble(cvBook, sheet, array, true, cvBook.getOptions().is1904Date());
			} else {
				// An error value is returned with its own code, and any other argument type gets
				// CVErr((byte)2).
				if (!(param[0] instanceof IErr)) {
					return new CVErr((byte)2);
				}
				return new CVErr(((IErr)param[0]).getValue());
			}
			
			retValue = new Double(mdeterm(injectiveMatrix));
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

	public boolean isArrayOperand() {
		return false;
	}

	public boolean isArrayOperator() {
		return true;
	}
}
