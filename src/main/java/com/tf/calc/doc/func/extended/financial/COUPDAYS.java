/*
 * COUPDAYS gives the length of the coupon period that holds settlement. The days method is the day
 * counter shared with COUPDAYBS and COUPDAYSNC. The coupdays method measures the real gap between
 * the next and previous coupon dates for basis 1. For basis 3 it returns 365 / frequency, and for
 * the other bases 360 / frequency. The get method reads and floors the arguments the same way as
 * the other coupon functions.
 */
package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.calc.doc.func.basic.date.DAYS360;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 * COUPDAYS(settlement, maturity, frequency, [basis]): the days of the coupon period that holds the settlement date.
 */
public class COUPDAYS extends FFunction {

	public COUPDAYS() {
		setparamDefIndex((byte) 63);
		setParamTypeIndex((byte) 1);
	}

	/** The days between two dates as the basis counts them (30/360 for 0 and 4). */
	static double days(boolean is1904, double start, double end, int basis) throws FunctionException {
		// Basis 0 passes false and basis 4 passes true. Bases 1, 2 and 3 fall through to a plain
		// difference of serials, which is the actual day count.
		if (basis == 0) {
			return DAYS360.days360(is1904, start, end, false);
		} else if (basis == 4) {
			return DAYS360.days360(is1904, start, end, true);
		}
		return end - start;
	}

	public static double coupdays(boolean is1904, double settlement, double maturity, int frequency, int basis) throws FunctionException {
		// The check runs first, so frequency is 1, 2 or 4 and the divisions below never divide by
		// zero.
		COUPPCD.check(settlement, maturity, frequency, basis);
		switch (basis) {
		case 1:
			// For example, with a previous coupon date of 15 Nov 2023 and a next one of 15 May
			// 2024, the period is 182 days.
			return COUPNCD.coupncd(is1904, settlement, maturity, frequency, basis) - COUPPCD.couppcd(is1904, settlement, maturity, frequency, basis);
		case 3:
			// Frequency 4 gives 91.25 here, and 90 in the default branch.
			return 365.0 / frequency;
		default:
			return 360.0 / frequency;
		}
	}

	protected final Object get(CVBook book, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option,
			boolean isArrayCalc) {
		try {
			DoubleParamConverter converter = getExtendedDoubleParamConverter(book);
			converter.init(sheet, row, col, 4194304, 0);
			double settlement = Math.floor(converter.getDoubleValue(params[0]));
			double maturity = Math.floor(converter.getDoubleValue(params[1]));
			int frequency = intValue(new Double(converter.getDoubleValue(params[2])));
			// A missing or MissArg basis means 0.
			int basis = params.length > 3 && !(params[3] instanceof MissArg) ? intValue(new Double(converter.getDoubleValue(params[3]))) : 0;
			return new Double(coupdays(book.getOptions().is1904Date(), settlement, maturity, frequency, basis));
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
		return new int[] { 1, 1, 1, 1 };
	}

	public int getReturnClass() {
		return 1;
	}
}
