package com.tf.calc.doc.func.standard.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class ISPMT extends Function {
	/** 인자의 Class Type.. [rate, per, nper, pv] */
	private static final int[] paramClasses = new int[] {1, 1, 1, 1};
	
	public ISPMT() {
		super();
		
		missArgPolicy = 1;
		setparamDefIndex((byte) 33);
		setParamTypeIndex((byte) 1);
	}
	
	/** 특정 기간 지급이자 반환
	 * @param rate 해당 기간의 이자율
	 * @param per 지급이자를 구하는 기간
	 * @param nper 대출기간
	 * @param pv 대출금총액
	 */
	public static double ispmt(double rate, double per, double nper, double pv) {
		double ispmt = 0;
		// Example: pv 1000, rate 0.1, nper 4, per 1 gives 1000 × 0.1 × (1 - 4) / 4 = -75. There is
		// no guard on nper here.
		ispmt = pv * rate * (per - nper) / (nper);
		return ispmt;
	}
	
	protected final Object get(CVBook workbook, Object[] paramVal, 
			int sheet, int row, int col, int existRow, int existCol,
			byte option, boolean isArrayCalc) {
		Object result = null;

		try {
			DoubleParamConverter converter = getDoubleParamConverter(workbook);
			converter.init(sheet, row, col);

			double rate = converter.getDoubleValue(paramVal[0]);
			double per = converter.getDoubleValue(paramVal[1]);
			double nper = converter.getDoubleValue(paramVal[2]);
			
			// nper 0 gives error 1, checked before pv is converted, so a bad pv is not reported in
			// that case.
			if(nper == 0) {
				result = new CVErr((byte) 1);
			} else {
				double pv = converter.getDoubleValue(paramVal[3]);
				result = new Double(ispmt(rate,per,nper,pv));
			}

		} catch (FunctionException e) {
			result = new CVErr(e.getErrorType());
		} catch (Throwable e) {
			if (Debug.isDebug()) {
				e.printStackTrace();
			}
			
			// 예상하지 못한 오류는 에러 값으로 바꿔서 반환함. 보통은 여기에 올 수 없음. 
			result = new CVErr((byte) 2);
		}
		
		return result;
	}

	public int[] getParamClasses() {
		return paramClasses;
	}
	
	public int getReturnClass() {
		return 1;
	}
}
