/*
 * COUPDAYSNC counts the days from settlement to the next coupon date. For the 30/360 bases it
 * subtracts COUPDAYBS from COUPDAYS, so the two parts always add up to the period length. For the
 * other bases it finds the next coupon date with COUPNCD and counts the actual days up to it.
 * Argument reading and error mapping in get match the sibling coupon functions.
 */
package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 * COUPDAYSNC(settlement, maturity, frequency, [basis]): the days from the settlement date to the next coupon date.
 */
public class COUPDAYSNC extends FFunction {

	public COUPDAYSNC() {
		setparamDefIndex((byte) 63);
		setParamTypeIndex((byte) 1);
	}

	public static double coupdaysnc(boolean is1904, double settlement, double maturity, int frequency, int basis) throws FunctionException {
		// For example, if the period is 180 days and 106 have run, the result is 74.
		if (basis == 0 || basis == 4) {
			// 30/360: what the period has left after the days already run
			return COUPDAYS.coupdays(is1904, settlement, maturity, frequency, basis) - COUPDAYBS.coupdaybs(is1904, settlement, maturity, frequency, basis);
		}
		// For example, settlement 1 Mar 2024 and next coupon 15 May 2024 give 75 days. Under basis
		// 1, this plus COUPDAYBS's 107 gives COUPDAYS's 182.
		double ncd = COUPNCD.coupncd(is1904, settlement, maturity, frequency, basis);
		return COUPDAYS.days(is1904, settlement, ncd, basis);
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
			return new Double(coupdaysnc(book.getOptions().is1904Date(), settlement, maturity, frequency, basis));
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
