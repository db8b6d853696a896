/*
 * Prices a security whose first coupon period differs from the regular schedule. get collects
 * eight or nine arguments, defaults basis to 0, and passes the book's is1904Date option to
 * oddfprice as the us flag. oddfprice validates and floors the dates, then compares firstCoupon
 * with the COUPNCD date for settlement. When the two match, it hands off to PRICE.price. Otherwise
 * it uses either a short-first-period formula or a long-first-period formula, both built from the
 * COUPDAYBS, COUPPCD, COUPDAYS and COUPNUM helpers and DateUtil intervals.
 */
package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.financial.DateUtil;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class ODDFPRICE extends Function {

	private static final int[] paramClasses     = {3, 3, 3, 3, 3, 3, 3, 3, 3}; 
	private static final int[] realParamClasses = {1, 1, 1, 1, 1, 1, 1, 1, 1}; 

	public ODDFPRICE() {
		setparamDefIndex((byte)65);
		setParamTypeIndex((byte)1);
	}

	public static double oddfprice(boolean us, double settlement, double maturity, double issue, double firstCoupon,
						double rate, double yld, double redemption, int frequency, int basis)
						throws FunctionException {
		if(rate < 0 || yld < 0){
			throw new FunctionException((byte)5);
		}

		if(basis < 0 || basis > 4 ){
			throw new FunctionException((byte)5);
		}

		// The dates must be strictly ordered issue < settlement < firstCoupon < maturity. This
		// test runs on the raw values, before the fractional parts are dropped below.
		if(!(maturity > firstCoupon && firstCoupon > settlement && settlement > issue)){
			throw new FunctionException((byte)5);
		}
		
		settlement = Math.floor(settlement);
		maturity = Math.floor(maturity);
		issue = Math.floor(issue);
		firstCoupon = Math.floor(firstCoupon);

		// temp is derived only from settlement, maturity, frequency and basis, so it ignores issue
		// and firstCoupon. It is then floored so that it compares exactly with the floored
		// firstCoupon.
		double temp = Math.floor(COUPNCD.coupncd(us, settlement, maturity, frequency, basis));
		boolean isRegFirstPeriod = (firstCoupon == temp);
		// A first coupon on exactly that date counts as a regular period. issue is then ignored,
		// and PRICE.price, which applies its own frequency and settlement checks, gives the
		// result.
		if(isRegFirstPeriod){
			return PRICE.price(us, settlement, maturity, rate, yld, redemption, 
								frequency, basis);
		}

		if(firstCoupon < temp){
			// first coupon comes before the next regular coupon date
			double dfrac = COUPDAYBS.coupdaybs(us, settlement, maturity, frequency, basis);
			// dsc counts basis days from settlement to the first coupon. dfc, by contrast, is a
			// plain serial-day difference from the COUPPCD date to firstCoupon.
			double dsc = DateUtil.getInterval(us, settlement, firstCoupon, basis);
			double dfc = firstCoupon - COUPPCD.couppcd(us, settlement, maturity, frequency, basis);
			double dc = COUPDAYS.coupdays(us, settlement, maturity, frequency, basis);
			double n = COUPNUM.coupnum(us, settlement, maturity, frequency, basis);

			// Redemption is discounted n - 1 + dsc/dc periods. The first coupon is scaled by
			// dfc/dc of a regular coupon and discounted dsc/dc periods. The loop adds the other n
			// - 1 regular coupons, each one period later. Finally, the dfrac/dc share of a coupon
			// is subtracted.
			double redval = redemption / Math.pow(1 + yld / frequency, n - 1 + dsc / dc);
			double firstCoupVal = dfc * rate * 100 / (frequency * dc) / Math.pow(1 + yld / frequency, dsc / dc);
			double va = 0.0;
			for(int i=2; i<=n; i++){
				va += 100 * (rate / frequency) / Math.pow(1 + yld / frequency, i - 1 + dsc / dc);
			}
			return redval + firstCoupVal + va - dfrac / dc * (100 * (rate / frequency));
		} else{
			// In the long-first-period branch, dci is the basis-day span from the COUPPCD date to
			// firstCoupon. nc rounds dci/dc up to whole periods, so dci 270 with dc 180 gives nc =
			// ceil(1.5) = 2.
			double dci = DateUtil.getInterval(us, COUPPCD.couppcd(us, settlement, maturity, frequency, basis), firstCoupon, basis);
			double dc = COUPDAYS.coupdays(us, settlement, maturity, frequency, basis);
			double nc = Math.ceil(dci / dc);
			double dsc = DateUtil.getInterval(us, settlement, firstCoupon, basis);
			// Here n counts coupons from firstCoupon rather than from settlement. nsc rounds the
			// settlement-to-firstCoupon span up to whole periods, and both values shift every
			// discount exponent below.
			double n = COUPNUM.coupnum(us, firstCoupon, maturity, frequency, basis);
			double nsc = Math.ceil(DateUtil.getInterval(us, settlement, firstCoupon, basis) / dc);

			double redval = redemption / Math.pow(1 + yld / frequency, n + nsc + dsc / dc);
			double vc = 0.0;
			// The first step adds the fraction of a period from issue to the COUPNCD date, and
			// each later step adds a full period. With nc = 2 and a fraction of 0.4, vc = 1.4.
			for(int i=1; i<=nc; i++){
				if(i==1){
					vc += DateUtil.getInterval(us, issue, 
							COUPNCD.coupncd(us, settlement, maturity, frequency, basis), basis) / dc;
				} else{
					vc += 1.0;
				}
			}
			double interest = 100 * (rate / frequency) * vc / Math.pow(1 + yld / frequency, dsc / dc + nsc);
			double va = 0.0;
			for(int i=2; i<=n; i++){
				va += 100 * rate / frequency / Math.pow(1 + yld / frequency, i + nsc + dsc / dc);
			}
			// nc regular coupons are subtracted from the discounted total.
			return interest + redval + va - 100 * rate / frequency * nc;
		}
	}

	protected final Object get(CVBook doc, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc){
		try {
			DoubleParamConverter paramConv = getExtendedDoubleParamConverter(doc);
			paramConv.init(sheet, row, col, 0, 0);

			double settlement = paramConv.getDoubleValue(params[0]);
			double maturity = paramConv.getDoubleValue(params[1]);
			double issue = paramConv.getDoubleValue(params[2]);
			double firstCoupon = paramConv.getDoubleValue(params[3]);
			double rate = paramConv.getDoubleValue(params[4]);
			double yld = paramConv.getDoubleValue(params[5]);
			double redemption = paramConv.getDoubleValue(params[6]);
			// frequency is not range-checked in this class. Only the regular-period path through
			// PRICE.price limits it to 1, 2 or 4.
			int frequency = intValue(paramConv.getDoubleValue(params[7]));
			int basis;
			// basis is optional. With only eight arguments, or with a ninth passed as MissArg, it
			// defaults to 0.
			if (params.length == 9 && !(params[8] instanceof MissArg)) {
				basis = intValue(Double.valueOf(paramConv.getDoubleValue(params[8])));
			} else {
				basis = 0;
			}

			double price = ODDFPRICE.oddfprice(doc.getOptions().is1904Date(), 
									settlement, maturity, issue, firstCoupon, 
									rate, yld, redemption, frequency, basis);

			return new Double(price);	
		} catch (FunctionException fe) {
			return new CVErr(fe.getErrorType());
		} catch (Throwable t) {
            if (Debug.isDebug()){	
			    t.printStackTrace();
            }
			return new CVErr((byte)2);
		}
	}


	public int[] getParamClasses() {
		return paramClasses;
	}

	public int[] getRealParamClasses() {
		return realParamClasses;
	}

	public int getReturnClass() {
		return 1;
	}

}
