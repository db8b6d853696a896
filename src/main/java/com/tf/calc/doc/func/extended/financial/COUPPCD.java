package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.format.SerialNumberConverter;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 * COUPPCD(settlement, maturity, frequency, [basis]): the coupon date on or before the settlement date.
 */
public class COUPPCD extends FFunction {

	public COUPPCD() {
		setparamDefIndex((byte) 63);
		setParamTypeIndex((byte) 1);
	}

	/** Checks the arguments: settlement before maturity, frequency 1, 2 or 4, basis 0 to 4. */
	static void check(double settlement, double maturity, int frequency, int basis) throws FunctionException {
		if (settlement >= maturity || (frequency != 1 && frequency != 2 && frequency != 4) || basis < 0 || basis > 4) {
			throw new FunctionException((byte) 5);
		}
	}

	/**
	 * The coupon date n periods before maturity: the months step back from the maturity date,
	 * and a maturity on the last day of a month keeps coupons on month ends.
	 */
	static double couponDate(boolean is1904, double maturity, int frequency, int n) throws FunctionException {
		try {
			int[] date = SerialNumberConverter.decodeDate(is1904, maturity);
			int year = date[1];
			int month = date[2];
			int day = date[3];
			boolean monthEnd = day == SerialNumberConverter.getMaximumDaysOfMonth(year, month, is1904);
			int total = year * 12 + (month - 1) - n * (12 / frequency);
			int y = total / 12;
			int m = total % 12 + 1;
			int max = SerialNumberConverter.getMaximumDaysOfMonth(y, m, is1904);
			int d = monthEnd ? max : Math.min(day, max);
			return SerialNumberConverter.encodeDate(is1904, y, m, d);
		} catch (Exception e) {
			throw new FunctionException((byte) 5);
		}
	}

	/** How many coupon periods back from maturity the period holding settlement starts. */
	static int periodsBack(boolean is1904, double settlement, double maturity, int frequency) throws FunctionException {
		int n = 1;
		while (couponDate(is1904, maturity, frequency, n) > settlement) {
			n++;
		}
		return n;
	}

	public static double couppcd(boolean is1904, double settlement, double maturity, int frequency, int basis) throws FunctionException {
		check(settlement, maturity, frequency, basis);
		return couponDate(is1904, maturity, frequency, periodsBack(is1904, settlement, maturity, frequency));
	}

	protected final Object get(CVBook book, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option,
			boolean isArrayCalc) {
		try {
			DoubleParamConverter converter = getExtendedDoubleParamConverter(book);
			converter.init(sheet, row, col, 4194304, 0);
			double settlement = Math.floor(converter.getDoubleValue(params[0]));
			double maturity = Math.floor(converter.getDoubleValue(params[1]));
			int frequency = intValue(new Double(converter.getDoubleValue(params[2])));
			int basis = params.length > 3 && !(params[3] instanceof MissArg) ? intValue(new Double(converter.getDoubleValue(params[3]))) : 0;
			return new Double(couppcd(book.getOptions().is1904Date(), settlement, maturity, frequency, basis));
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
