/*
 * Implements TRUNC. get converts the operands to doubles, and trunc cuts the value towards zero at
 * the requested number of decimal places. Function errors become their CVErr; any other failure
 * becomes error 2.
 */
package com.tf.calc.doc.func.basic.math;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * TRUNC(number, [digits]): the number cut (towards zero) to the given decimals.
 */
public class TRUNC extends Function {

	private static final int[] paramClasses = new int[] { 1, 1 };

	public TRUNC() {
		setparamDefIndex((byte) 6);
		setParamTypeIndex((byte) 1);
	}

	/**
	 * Goes through the shortest decimal string, so 2.789 becomes "2.789" before cutting: at 1
	 * digit that gives 2.7, and -2.789 gives -2.7. A negative scale cuts to the left of the point:
	 * 1234.5 at -1 gives 1230. NaN and infinite values are returned first because BigDecimal
	 * cannot parse them.
	 */
	public static double trunc(double value, int digits) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return value;
		}
		return new BigDecimal(Double.toString(value)).setScale(digits, RoundingMode.DOWN).doubleValue();
	}

	protected final Object get(CVBook book, Object[] operands, int sheet, int row, int col, int existRow, int existCol,
			byte arrayOption, boolean isArrayCalc) {
		try {
			boolean is1904 = book.getOptions().is1904Date();
			double value = ParamConverter.typeToDouble(book, is1904, false, operands[0]);
			int digits = 0;
			// A missing or omitted second argument leaves digits at 0, which cuts to a whole
			// number.
			if (operands.length > 1 && !(operands[1] instanceof MissArg)) {
				digits = intValue(new Double(ParamConverter.typeToDouble(book, is1904, false, operands[1])));
			}
			return new Double(trunc(value, digits));
		} catch (FunctionException e) {
			return new CVErr(e.getErrorType());
		} catch (Throwable t) {
			if (Debug.isDebug()) {
				t.printStackTrace();
			}
			return new CVErr((byte) 2);
		}
	}

	public int[] getParamClasses() {
		return paramClasses;
	}

	public int getReturnClass() {
		return 1;
	}
}
