/*
 * Computes the price of a periodic-coupon security per 100 of face value, for a spreadsheet
 * formula. get reads six or seven arguments, defaults basis to 0, and passes the book's is1904Date
 * option to price as the us flag. price is static, and ODDFPRICE also calls it when the first
 * coupon period is regular. It validates its inputs, asks the COUPDAYSNC, COUPDAYS, COUPNUM and
 * COUPDAYBS helpers for the period lengths and the coupon count, and discounts each cash flow at
 * yld / frequency per period.
 */
package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class PRICE extends Function {

	private static final int[] paramClasses = {3, 3, 3, 3, 3, 3, 3, }; 
	private static final int[] realParamClasses = {1, 1, 1, 1, 1, 1, 1, }; 

	public PRICE() {
		setparamDefIndex((byte)59);
		setParamTypeIndex((byte)1);
	}

	public static double price(boolean us, double settlement, double maturity, double rate,
						double yld, double redemption, int frequency, int basis)
			throws FunctionException {
			// All checks run on the raw dates, before flooring. frequency must be exactly 1, 2 or
			// 4, and basis must be 0 through 4.
			if(settlement <= 135){
				throw new FunctionException((byte)5);
			}
			if(yld < 0 || rate < 0 || redemption <= 0){
				throw new FunctionException((byte)5);
			}
			if(frequency != 1 && frequency != 2 && frequency != 4){
				throw new FunctionException((byte)5);
			}

			if(basis < 0 || basis > 4 ){
				throw new FunctionException((byte)5);
			}
			
			// Only settlement and maturity are floored, so no time-of-day fraction reaches the
			// coupon helpers.
			settlement = Math.floor(settlement);
			maturity = Math.floor(maturity);		

			double dsc = COUPDAYSNC.coupdaysnc(us, settlement, maturity, frequency, basis); 
			double dc = COUPDAYS.coupdays(us, settlement, maturity, frequency, basis);
			double nq = COUPNUM.coupnum(us, settlement, maturity, frequency, basis);
			double dfrac = COUPDAYBS.coupdaybs(us, settlement, maturity, frequency, basis);

			// Redemption is discounted with the last coupon's exponent, and coupon i is discounted
			// i - 1 + dsc/dc periods. Example with nq 1, dsc/dc 0.5, rate and yld 0.1, frequency
			// 2, redemption 100 and dfrac/dc 0.5: 100 / 1.05^0.5 ≈ 97.59, plus 5 / 1.05^0.5 ≈
			// 4.88, minus 2.5, gives ≈ 99.97.
			double price = redemption / Math.pow((1 + yld / frequency), (nq - 1 + (dsc / dc)));
			double coupons = 0;
			// The int counter is compared with the double nq. A fractional nq therefore adds
			// coupons only up to its floor, and an nq of 0 adds none.
			for(int i=1; i<=nq;i++){
					coupons += 100*rate / frequency / Math.pow((1 + (yld / frequency)), (i - 1 + (dsc / dc)));
			}
			
			return price + coupons - (100*(rate / frequency))*(dfrac / dc);
	}

	protected final Object get(CVBook doc, Object[] params, int sheet, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc){
		try {
			DoubleParamConverter paramConv = getExtendedDoubleParamConverter(doc);
			paramConv.init(sheet, row, col, 0, 0);

			double settlement = paramConv.getDoubleValue(params[0]);
			double maturity = paramConv.getDoubleValue(params[1]);
			double rate = paramConv.getDoubleValue(params[2]);
			double yld = paramConv.getDoubleValue(params[3]);
			double redemption = paramConv.getDoubleValue(params[4]);
			int frequency = intValue(paramConv.getDoubleValue(params[5]));
			int basis;
			// basis is optional. With six arguments, or with a seventh passed as MissArg, it
			// defaults to 0.
			if (params.length == 7 && !(params[6] instanceof MissArg)) {
				basis = intValue(Double.valueOf(paramConv.getDoubleValue(params[6])));
			} else {
				basis = 0;
			}

			double price = PRICE.price(doc.getOptions().is1904Date(), 
									settlement, maturity, rate, yld, redemption, frequency, basis);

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
