/*
 * Implements UPPER. get converts its single argument to a string and returns it upper-cased by the
 * static upper helper. A FunctionException becomes a CVErr of its error type, and any other
 * failure becomes a CVErr with type 2.
 */
package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;

public class UPPER extends Function {
	private static final int[] paramClasses = { 1 };

	public static final synchronized String upper(String s) {
		// String.toUpperCase() applies the default locale's rules, and a null s throws
		// NullPointerException, which the Throwable handler in get reports as a CVErr.
		return s.toUpperCase();

	}

	protected final Object get(CVBook book, Object[] params, int sheetIndex, int row, int col, int existRow, int existCol, byte option, boolean isArrayOperation) {
		Object retValue;
		try {
			StringParamConverter cvt = this.getStringParamConverter(book);
			cvt.init(sheetIndex, row, col);
			String text = CVFuncUtility.confirmNormalText(cvt.getStringValue(params[0]));
			retValue = upper(text);
		} catch (FunctionException fe) {
			retValue = new CVErr(fe.getErrorType());
		} catch (Throwable e) {
			if (Debug.isDebug()) e.printStackTrace();
			retValue = new CVErr((byte) 2);
		}
		return retValue;
	}

	/**
	 * Returns the return value's class.
	 */
	public int getReturnClass() {
		return 1;
	}

	/**
	 * Returns the parameter's classes.
	 */
	public int[] getParamClasses() {
		return paramClasses;
	}

	public UPPER() {
		super();
		this.setparamDefIndex((byte) 11);
		this.setParamTypeIndex((byte) 12);
	}

	public boolean isPositionCalculatable() {
		return true;
	}

}
