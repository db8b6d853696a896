package com.tf.calc.doc.func.basic.date;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 * Returns the year corresponding to a date. The result is given as an integer ranging from 1900 to
 * 9999.
 * 
 * @see com.tf.calc.doc.func.basic.date.DATE
 * @see com.tf.calc.doc.func.basic.date.MONTH
 */
public class YEAR extends FFunction {

	/** parameter classes */
	final private static int[] paramClasses = { 1 };

	public YEAR() {

		setparamDefIndex((byte) 0);

		setParamTypeIndex((byte) 1);

	}

	/**
	 * Calculates the year from a serial number.
	 * 
	 * @param serial
	 *            The serial number
	 * @return the year that the serial number represents (1900 .. 9999)
	 */
	public final static synchronized int year(boolean isDate1904, double serial) throws FunctionException {

		// Any converter failure becomes error code 5; the method is synchronized, so concurrent
		// callers are serialized.
		try {
			return SerialNumberConverter.getYear(isDate1904, serial);
		} catch (Exception exception) {
			throw new FunctionException((byte) 5);
		}

	}

	protected final Object get(CVBook book, Object[] param, int sheet, int row, int col, int existRow, int existCol,
			byte option, boolean isArrFunc) {

		Object ret = null;
		try {
			boolean isDate1904 = book.getOptions().is1904Date();
			
			// The argument is converted with the workbook's 1904 setting, so the same cell can
			// yield a different year in each date system.
			double serial = ParamConverter.typeToDouble(book, isDate1904, false, param[0]);
			ret = new Double(year(isDate1904, serial));
		} catch (FunctionException e) {
			ret = new CVErr(e.getErrorType());
		} catch (Throwable cause) {
			if (Debug.isDebug()) {
				cause.printStackTrace();
			}
			// Failures other than FunctionException become error code 2.
			ret = new CVErr((byte) 2);
		}

		return ret;
	}

	public int[] getParamClasses() {
		return paramClasses;
	}

	public int getReturnClass() {
		return 1;
	}
}
