/*
 * Implements the T function, which passes text through. The static helper t reduces its argument
 * to one value: the top-left element of an array, the cell of a single-cell 3D range, the top-left
 * cell of a 2D range, or the argument itself. It rethrows an error value as a FunctionException,
 * and otherwise returns the value if it is a String or "" if not. get does not call t; it converts
 * its single argument through a configured StringParamConverter and wraps any failure in a CVErr.
 */
package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.CVRange;
import com.tf.cvcalc.doc.CVRange3D;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;
import com.tf.cvcalc.doc.util.ParamConverter;

public class T extends Function {
	/**
	 * getParamClasses reports this array while getRealParamClasses reports realParamClasses, so
	 * callers see different parameter classes depending on which method they ask.
	 */
	private static final int[] paramClasses = { 3 };
	private static final int[] realParamClasses = { 1 };

	/**
	 * - get a text from string or cell
	 */
	public static final synchronized String t(CVBook book, int sheetIndex, Object param) throws FunctionException {
		try {
			Object value;

			// get a value
			if (param instanceof Object[][]) {
				value = ((Object[][]) param)[0][0];
			} else if (param instanceof CVRange3D) {
				CVRange3D range = (CVRange3D) param;
				// A 3D range that is not a single cell is kept as the range object, which is not a
				// String, so t returns "" for it.
				value = range.isSingleCell() ? ParamConverter.CellValueToValue(book, range.getFirstSheetIndex(), range.getRow1(), range.getCol1()) : param;
			} else if (param instanceof CVRange) {
				CVRange range = (CVRange) param;
				// A 2D range reads only its top-left cell, taken from the sheet passed in rather
				// than from the range.
				value = ParamConverter.CellValueToValue(book, sheetIndex, range.getRow1(), range.getCol1());
			} else {
				value = param;
			}

			// check error
			if (value instanceof IErr) {
				throw new FunctionException(((IErr) value).getValue());
			}

			// get a text
			if (value instanceof String) {
				return (String) value;
			} else {
				return "";
			}
		} catch (FunctionException e) {
			throw e;
		}
	}

	protected final Object get(CVBook book, Object[] params, int sheetIndex, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
		Object retValue;
		try {
			StringParamConverter cvt = this.getStringParamConverter(book);
			cvt.init(sheetIndex, row, col, 2176, 2176);
			cvt.setUserDefinedValue(1, "");
			cvt.setUserDefinedValue(3, "");
			retValue = CVFuncUtility.confirmNormalText(cvt.getStringValue(params[0]));
		} catch (FunctionException fe) {
			retValue = new CVErr(fe.getErrorType());
		} catch (Throwable e) {
			if (Debug.isDebug()) e.printStackTrace();
			retValue = new CVErr((byte) 2);
		}
		return retValue;
	}

	/**
	 * Returns the parameter's classes.
	 */
	public int[] getParamClasses() {
		return paramClasses;
	}

	/**
	 * Returns the parameter's classes for real calculation.
	 */
	public int[] getRealParamClasses() {
		return realParamClasses;
	}

	/**
	 * Returns the return value's class.
	 */
	public int getReturnClass() {
		return 1;
	}

	public T() {
		super();
		this.setparamDefIndex((byte) 25);
		this.setParamTypeIndex((byte) 19);
	}

	public boolean isPositionCalculatable() {
		return true;
	}
}
