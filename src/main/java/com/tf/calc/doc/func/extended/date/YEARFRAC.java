/*
 * YEARFRAC turns two date serials into a fraction of a year. The yearfrac method checks the basis,
 * drops the time parts and orders the dates, so the result is never negative. It then picks a day
 * count: the 30/360 bases go through DAYS360.days360, bases 2 and 3 divide actual days by 360 or
 * 365, and basis 1 goes through actual. The get method reads the arguments through the extended
 * converter, defaults basis to 0 and always passes usMethod as true.
 */
package com.tf.calc.doc.func.extended.date;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.date.DAYS360;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 * YEARFRAC(start, end, [basis]): the part of a year between two dates, counted as the basis
 * says (0 US 30/360, 1 actual/actual, 2 actual/360, 3 actual/365, 4 European 30/360).
 */
public class YEARFRAC extends FFunction {

	public YEARFRAC() {
		setparamDefIndex((byte) 14);
		setParamTypeIndex((byte) 1);
	}

	/**
	 * @param usMethod whether basis 0 counts 30/360 the US (NASD) way; otherwise the European way
	 */
	public static double yearfrac(boolean is1904, boolean usMethod, double start, double end, int basis) throws FunctionException {
		// A basis outside 0..4 gives error code 5.
		if (basis < 0 || basis > 4) {
			throw new FunctionException((byte) 5);
		}
		// Flooring removes the time of day, and the swap makes yearfrac(b, a) equal yearfrac(a,
		// b).
		start = Math.floor(start);
		end = Math.floor(end);
		if (start > end) {
			double t = start;
			start = end;
			end = t;
		}
		switch (basis) {
		case 0:
			// Basis 4 passes true for European counting, so basis 0 passes true only when usMethod
			// is false.
			return DAYS360.days360(is1904, start, end, !usMethod) / 360.0;
		case 2:
			// For example, serials 100 and 280 give 180 / 360 = 0.5.
			return (end - start) / 360.0;
		case 3:
			return (end - start) / 365.0;
		case 4:
			return DAYS360.days360(is1904, start, end, true) / 360.0;
		default:
			return actual(is1904, start, end);
		}
	}

	/**
	 * decodeDate returns the year, month and day at indexes 1, 2 and 3. A failure to decode either
	 * date gives error code 5.
	 */
	private static double actual(boolean is1904, double start, double end) throws FunctionException {
		int[] s;
		int[] e;
		try {
			s = SerialNumberConverter.decodeDate(is1904, start);
			e = SerialNumberConverter.decodeDate(is1904, end);
		} catch (Exception ex) {
			throw new FunctionException((byte) 5);
		}
		int y1 = s[1];
		int y2 = e[1];
		double days = end - start;
		// The span counts as within a year when both dates are in the same year, or when the end
		// is in the next year on a month and day not after the start's. For example, 15 Mar 2019
		// to 15 Mar 2020 qualifies, but 16 Mar 2020 does not.
		boolean withinYear = y1 == y2
				|| (y2 == y1 + 1 && (e[2] < s[2] || (e[2] == s[2] && e[3] <= s[3])));
		if (withinYear) {
			double yearLength;
			if (y1 == y2) {
				yearLength = isLeap(y1) ? 366 : 365;
			} else {
				// Across the year change, the divisor is 366 when a 29 Feb can fall inside: the
				// start is in January or February of a leap year, or the end is on or after 29 Feb
				// of a leap year.
				boolean feb29 = (isLeap(y1) && (s[2] < 3)) || (isLeap(y2) && (e[2] > 2 || (e[2] == 2 && e[3] == 29)));
				yearLength = feb29 ? 366 : 365;
			}
			return days / yearLength;
		}
		// Longer spans divide by the average year length of every year from y1 to y2. For example,
		// 2019..2021 gives (365 + 366 + 365) / 3 = 365.33.
		double total = 0;
		for (int y = y1; y <= y2; y++) {
			total += isLeap(y) ? 366 : 365;
		}
		return days / (total / (y2 - y1 + 1));
	}

	private static boolean isLeap(int year) {
		// This is the Gregorian rule, so 1900 is not a leap year and 2000 is.
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}

	protected final Object get(CVBook book, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option,
			boolean isArrayCalc) {
		try {
			DoubleParamConverter converter = getExtendedDoubleParamConverter(book);
			converter.init(sheet, row, col, 4194304, 0);
			double start = converter.getDoubleValue(params[0]);
			double end = converter.getDoubleValue(params[1]);
			// A missing or MissArg basis means 0.
			int basis = params.length > 2 && !(params[2] instanceof MissArg) ? intValue(new Double(converter.getDoubleValue(params[2]))) : 0;
			return new Double(yearfrac(book.getOptions().is1904Date(), true, start, end, basis));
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
		return new int[] { 1, 1, 1 };
	}

	public int getReturnClass() {
		return 1;
	}
}
