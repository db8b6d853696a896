/*
 * Implements VALUE, turning text into a number. get converts its argument to a string, and value
 * first tries NumberParser on the text as given. Only if that throws NumberFormatException does
 * value retry with the book's date-time parser, on a copy with spaces removed. Failures become
 * error type 2, which get wraps as a CVErr.
 */
package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.base.util.NumberParser;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;

/**
 * VALUE
 */
public class VALUE extends Function {

	private static final int[] paramClasses = { 1 };

	/**
	 * - confirm whitespace - remove space
	 */
	private static final String confirmWhitespaces(String string) {
		// Only the plain space character is removed, not tabs or other whitespace, so "12 : 30"
		// becomes "12:30"; text without a space is returned as the same instance.
		if (string.indexOf(' ') > -1) {
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < string.length(); i++) {
				char c = string.charAt(i);
				if (c != ' ') sb.append(c);
			}
			return sb.toString();
		} else {
			return string;
		}
	}

	public static final double value(CVBook book, boolean is1904DateSystem, String cvString) throws FunctionException {
		double retValue;
		try {
			// Empty text is rejected up front with error type 2 instead of being passed to either
			// parser.
			if (cvString.length() == 0) throw new FunctionException((byte) 2);
			char[] chArr = cvString.toCharArray();
			NumberParser numberParser = new NumberParser();
			numberParser.parse(chArr);
			retValue = numberParser.getNumber();
		} catch (NumberFormatException e) {
			// not a plain number: try it as a date or time
			try {
				// Spaces are removed only for this date-time attempt; the number parser always
				// sees the original text.
				retValue = book.getDateTimeParser().parse(confirmWhitespaces(cvString), is1904DateSystem);
			} catch (NumberFormatException e1) {
				throw new FunctionException((byte) 2);
			}
		}
		return retValue;
	}

	protected final Object get(CVBook book, Object[] params, int sheetIndex, int row, int col, int existRow, int existCol, byte option, boolean isArrayOperation) {
		Object retValue;
		try {
			StringParamConverter cvt = this.getStringParamConverter(book);
			cvt.init(sheetIndex, row, col);
			String string = CVFuncUtility.confirmNormalText(cvt.getStringValue(params[0]));
			boolean is1904 = book.getOptions().is1904Date();
			retValue = new Double(value(book, is1904, string));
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

	public VALUE() {
		super();
		this.setparamDefIndex((byte) 11);
		this.setParamTypeIndex((byte) 19);
	}

	public boolean isPositionCalculatable() {
		return true;
	}
}
