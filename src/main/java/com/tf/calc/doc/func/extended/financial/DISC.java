package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.calc.doc.func.extended.date.YEARFRAC;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * 채권의 할인율을 반환합니다.
 *
 */
public class DISC extends Function {
	private static final int[] paramClasses = {3, 3, 3, 3, 3};
	private static final int[] realParamClasses = {1, 1, 1, 1, 1};

	public DISC() {
        super();
        this.setparamDefIndex((byte) 27);
        this.setParamTypeIndex((byte) 1);
	}

	/**
	 * 채권의 할인율을 반환합니다.
	 * 
	 * @param settlement
	 * @param maturity
	 * @param pr
	 * @param redemption
	 * @param basis
	 * @return	채권의 할인율을 반환합니다.
	 */
	public static double disc(boolean is1904, double settlement, double maturity, double pr, double redemption, int basis) throws FunctionException {
		// Price and redemption must both be above zero, otherwise error 5.
		if (pr <= 0 || redemption <= 0) {
			throw new FunctionException((byte) 5);
		}
        
        // Dates are truncated to whole days so that a time of day does not change the year
        // fraction.
        settlement = Math.floor(settlement);
        maturity = Math.floor(maturity);
        
        double year = YEARFRAC.yearfrac(is1904, true, settlement, maturity, basis);

		// Example: redemption 100, price 97 and a year fraction of 0.5 give 3 / 50 = 0.06.
		return (redemption - pr) / (redemption * year);
	}
    
	/**
	 * 함수의 유형과 연산 방법에 따라 각 함수 클래스에서 오버라이드 하는 함수.
	 * 
	 * @return 계산 결과 또는 오류 값.
	 */
	protected final Object get(CVBook book, Object[] param, int sheetIndex, int row, int col, int existRow, int existCol, byte option, boolean isArrayCalc) {
		Object orgobj = null;

		try {
			DoubleParamConverter dpc = getExtendedDoubleParamConverter(book);
			dpc.init(sheetIndex, row, col, 0, 0);

			double settlement	= dpc.getDoubleValue(param[0]);
			double maturity		= dpc.getDoubleValue(param[1]);
			double pr	= dpc.getDoubleValue(param[2]);
			double redemption	= dpc.getDoubleValue(param[3]);
			int basis			= 0;

			// Basis defaults to 0 when the fifth argument is absent or passed as a missing
			// argument.
			if (param.length==5 && param[4] instanceof MissArg == false) {
				basis = intValue(Double.valueOf(dpc.getDoubleValue(param[4])));
			}

            // The workbook's 1904 date setting is passed through to the year fraction.
            double retValue = disc(book.getOptions().is1904Date(), settlement, maturity, pr, redemption, basis);
			orgobj = new Double(retValue);

		} catch (FunctionException e) {
			orgobj = new CVErr(e.getErrorType());
		} catch (Throwable th) {
			if (Debug.isDebug()) {
				th.printStackTrace();
			}
			orgobj = new CVErr((byte) 2);
		}
		
		return orgobj;
	}

	/**
	 * 수식 입력기에 표시될 매개변수의 타입 정보를 갖는다.
	 * 
	 * @man 수식 입력기에 표시될 파라메터의 타입.
	 * @return	함수 파라메터 타입.
	 */
	public int[] getParamClasses() {
		return paramClasses;
	}

	/**
	 * Function 계산에 필요한 매개변수의 타입 정보를 갖는다.
	 * 
	 * @return	함수 파라메터 타입.
	 */
	public int[] getRealParamClasses() {
		return realParamClasses;
	}

	public int getReturnClass() {
		return 1;
	}
}
