/*
 * Implements the TEXT function, which renders a value using a number-format pattern. get
 * substitutes 0.0 for a missing first argument, returns an error first argument unchanged,
 * converts the pattern to a string and passes both values to text. text turns booleans into
 * upper-case TRUE or FALSE without using the pattern. For any other value it compiles the pattern
 * through the book's format handler and formats numbers, numeric strings or plain text with it.
 */
package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.IErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;
import com.tf.cvcalc.doc.util.ParamConverter;

/**
 * TEXT
 */
public class TEXT extends Function {
	private static final int[] paramClasses = { 1, 1 };

	public static final Object text(CVBook book, int sheetIndex, boolean is1904DateSystem, Object param1, String pattern) throws FunctionException {
		String retValue;
		try {
			if (param1 instanceof Boolean) {
				retValue = ((Boolean) param1).toString().toUpperCase();
			} else {
				CVFormatHandler cvFmt = book.getFormatHandler();
				Format format = new Format();
				String rawFormat = cvFmt.toRawFormat(pattern);
				format.setFormat(rawFormat, cvFmt.parseRawFormatHandleException(rawFormat));
				char result[];
				if (param1 instanceof String) {
					if (((String) param1).length() == 0 || ((String) param1).trim().length() == 0) {
						// blank text is formatted as 0
						double d = 0.0;
						result = cvFmt.format(format.getFormat(), d, is1904DateSystem);
					} else {
						try {
							double d;
							// Text that StringToDouble can read is formatted as that number; when
							// StringToDouble throws, the text goes through the String overload of
							// format and is returned at once, skipping the new String at the end.
							d = ParamConverter.StringToDouble(book, is1904DateSystem, (String) param1);
							result = cvFmt.format(format.getFormat(), d, is1904DateSystem);
						} catch (FunctionException fe) {
							// not a number: format as text
							return new String(cvFmt.format(format.getFormat(), (String) param1));
						}
					}
				} else {
					result = cvFmt.format(format.getFormat(), param1, is1904DateSystem);
				}
				retValue = new String(result);
			}
		} catch (Exception e) {
			// Any exception from building or applying the format becomes a FunctionException with
			// error type 2, which get turns into a CVErr.
			throw new FunctionException((byte) 2);
		}
		return retValue;
	}

	protected final Object get(CVBook book, Object[] objects, int sheetIndex, int row, int col, int existRow, int existCol, byte option, boolean isArrayOperation) {
		Object retValue;
		try {
			Object param1 = objects[0];
			if (objects[0] == null || objects[0] instanceof MissArg) {
				param1 = new Double(0.0);
			} else if (param1 instanceof IErr) {
				// An error value in the first argument becomes the result without any formatting.
				return (IErr) param1;
			}

			StringParamConverter sCv = this.getStringParamConverter(book);
			sCv.init(sheetIndex, row, col);
			String string1 = sCv.getStringValue(objects[1]);
			retValue = text(book, sheetIndex, book.getOptions().is1904Date(), param1, string1);
		} catch (FunctionException fe) {
			retValue = new CVErr(fe.getErrorType());
		} catch (Throwable e) {
			if (Debug.isDebug()) e.printStackTrace();
			retValue = new CVErr((byte) 2);
		}
		return retValue;

	}

	@Override
	public Object getMissArg(int num) {
		// Works with missArgPolicy set in the constructor: a missing first argument is supplied as
		// MISS_ARG_AS_ZERO and any other missing argument as the empty string.
		return (num == 0 ? Function.MISS_ARG_AS_ZERO : "");
	}

	/**
	 * Returns the parameter's classes.
	 */
	public int[] getParamClasses() {
		return paramClasses;
	}

	/**
	 * Returns the return value's class.
	 */
	public int getReturnClass() {
		return 1;
	}

	public TEXT() {
		super();
		missArgPolicy = 1;
		this.setparamDefIndex((byte) 48);
		this.setParamTypeIndex((byte) 20);
	}

	public boolean isPositionCalculatable() {
		return true;
	}

}
