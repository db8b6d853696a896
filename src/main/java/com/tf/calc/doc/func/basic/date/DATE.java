package com.tf.calc.doc.func.basic.date;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 * DATE Function.
 * <p/>
 * Excel: DATE(YEAR, MONTH, DAY) - returns the serial number of the specified date.
 * <ul>
 * <li>arg[0] - Year : 1900-9999. Year values 0 through 1899 are added to 1900,
 * giving 1900-3799. YEAR(serial number) returns the year of a serial number.
 * <li>arg[1] - Month : 1-12 if the month is larger than 12, the proprpiate month in the
 * next year is returned. if the month is less than 1, the propriate month
 * previous year is returned.</li>
 * <li>arg[2] - Day : 1 - 31 if the day is larger than 31. the day added to the
 * first day of the specified month becomes.
 * </ul>
 * 
 * @see com.tf.calc.doc.func.basic.date.MONTH
 * @see com.tf.calc.doc.func.basic.date.YEAR
 */
public class DATE extends FFunction {

	/** parameter classes */
	private final static int[] paramClasses = new int[] { 1, 1, 1 };

	/**
	 * Error code 5 is raised for a year outside 0..9999 or a month outside -32768..32766, before
	 * any other adjustment.
	 */
	public DATE() {
		missArgPolicy = 1;
		
		setparamDefIndex((byte) 10);
		/** 'Date' of Excel */
		setFormatIndex((byte) 14);
		setParamTypeIndex( (byte) 1);

	}

	/**
	 * Calculate the serial number from year, month and day.
	 * 
	 * @param year -
	 *            1900-9999
	 * @param month -
	 *            1 - 12
	 * @param day -
	 *            1 - 31
	 * @return the serial number
	 */
	public static double date(boolean isDate1904, int year, int month, int day) throws FunctionException {

		// Error-checking
		if (((year < 0) || (year > 9999)) || month > 32766 || month < -32768) {
			throw new FunctionException((byte) 5);
		}

		// A day outside the 16-bit range is replaced by the nearest bound instead of being rejected.
		if (day > 32767 || day < -32768) {
			day = day > 0 ? 32767 : -32768;
		}

		// Years 0..1899 are offset by 1900, so 20 gives 1920 and 1899 gives 3799.
		if (year < 1900) { // Year older than 4 digits (ex. year = 20)
			year += 1900;
		}

		if (year > 9999) {
			throw new FunctionException((byte) 5);
		}

		// The serial is the first of the month plus (day - 1), so day 0 is the last day of the
		// previous month and day 32 in January lands on 1 February.
		int serial;
		try {

			int x1 = 0;
			int y1 = 0;

			// Splits month into a year carry x1 and a month y1 in 1..12; 14 gives x1=1, y1=2, and
			// 12 gives x1=0, y1=12.
			if (month >= 0) {
				x1 = month / 12;
				y1 = month % 12;

				if (y1 == 0) {
					y1 = 12;
					x1 -= 1;
				}
			} else {
				// Java division truncates toward zero and % keeps the sign, so -1 gives 0 and -1,
				// corrected to x1=-1, y1=11 (November of the previous year); -12 gives December
				// two years back.
				x1 = month / 12;
				y1 = month % 12;

				if (y1 == 0) {
					y1 = 12;
					x1 -= 1;
				} else {
					y1 += 12;
					x1 -= 1;
				}
			}

			// Calculate
			serial = (int) SerialNumberConverter.getSerialNumFromNumbers(isDate1904, year + x1, y1, //
					1, 0, 0, 0, 0) + (day - 1);

			// upper bound of the valid serial number range
			if ((serial < 0) || (serial > 2.958465857869699E06)) {
				throw new FunctionException((byte) 5);
			}
		} catch (Exception exception) {
			// Any failure here, including the range check above, surfaces as error code 5.
			throw new FunctionException((byte) 5);
		}

		return serial;
	}

	protected final Object get(CVBook book, Object[] param, int sheet, int row, int col, int existRow, int existCol,
			byte option, boolean isArrFunc) {

		boolean isDate1904 = book.getOptions().is1904Date();
		Object ret = null;
		try {
			DoubleParamConverter dCvt = getDoubleParamConverter(book);
			dCvt.init(sheet, row, col);

			int year = intValue(dCvt.getDoubleValue(param[0]));
			int month = intValue(dCvt.getDoubleValue(param[1]));
			int day = intValue(dCvt.getDoubleValue(param[2]));

			ret = new Double(date(isDate1904, year, month, day));
		} catch (FunctionException e) {
			// A FunctionException keeps its own error type; any other failure becomes error code
			// 2.
			ret = new CVErr(e.getErrorType());
		} catch (Throwable cause) {
			if (Debug.isDebug()) {
				cause.printStackTrace();
			}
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
