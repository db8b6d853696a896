package com.tf.calc.doc.func.standard.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 * 할인율과 일련의 미래 수입금과 지출금을 이용하여 투자의 순수현재가치를 계산한다.
 * <p>* 일정한 주기로 발생하는 현금흐름
 * <p>* 각각의 현금흐름을 할인율로 할인하여 더한다.(net present value의 축약형) 
 * <p>* 현금흐름은 기말에 발생한다고 간주
 * <p>- Syntax : NPV(rate, value1, value2, ￫)
 *    <br>&nbsp;&nbsp;&nbsp;(rate : 한 기간의 할인률
 *    <br>&nbsp;&nbsp;&nbsp;value1, value2, ￫ : 미래의 각 기간에 발생하는 지급금과 수입금을 나타내는 독립 변수
 *    value1, value2 와 시간이 같은 간격으로 발생해야 한다.
 *    NPV의 계산은 value1, value2, ￫에 대한 순서를 기반으로 한다.)
 */
public class NPV extends FFunction {
	/** 인자의 Class Type */
	private static final int[] paramClasses = new int[] {1, 6};
	
	public NPV() {
		super();
		
		missArgPolicy = 1;
		// 이 함수의 반환값이 화폐 표시의 경우 소수점 이하 자리수를 표시할 포맷 번호를 지정함 
		char decimalResolution = new FormulaSymbols().getCurrencyFraction();
		setparamDefIndex((byte) 37);
		setParamTypeIndex((byte) 35);
		if (decimalResolution == '2') {
			setFormatIndex((byte) 8);
		} else {
			setFormatIndex((byte) 6);
		}
	}
	
	/**
	 * NPV 방법을 이용하여 일련의 현금 흐름을 바탕으로 투자의 순 현재가치를 계산
	 * @param rate 각 기간 중 할인율
	 * @param values value1, value2 ... 기간순으로 
	 * <br> (배열은 복사 되지 않고 레퍼런스가 넘어가며, 계산 중 값을 변경하지 않는다.)
	 * @return 할인율과 일련의 미래 수입금과 지급금(value1, value2, ￫)을 바탕으로 평가된 투자의 순 현재가치
	 */
	public static final double npv(double rate, double[] values) {
        // 각 인자가 각각 한기간 동안의 투자금액에 해당함.. 그러므로, 누적하면서, 현재가치를 구함.
		double value = 0;
        // The i-th flow is discounted by (1+rate)^i starting at i = 1, so the first value already
        // loses one period. For example, rate 0.1 with {110, 121} gives 100 + 100 = 200. An empty
        // array returns 0.
        for (int i = 1; i <= values.length; i++) {
            value += values[i - 1] / Math.pow (1.0 + rate, i);
        }
		return value;
	}
		
	/** 
	 * 이 함수의 수식 결과를 계산한 후 그 값을 반환
	 */	
	protected final Object get(CVBook workbook, Object[] paramVal, 
			int sheet, int row, int col, int existRow, int existCol,
			byte option, boolean isArrayCalc) {
		Object result = null;

		try {
			DoubleParamConverter converter = getDoubleParamConverter(workbook);
			converter.init(sheet, row, col);

			double rate = converter.getDoubleValue(paramVal[0]);
			
			DoubleArrayParamConverter arrayConv = getDoubleArrayParamConverter(workbook);
			// 2번째 부터 마지막 인자까지를 배열로 변환한다.
			Object[] arrayParams = new Object[paramVal.length - 1];
			System.arraycopy(paramVal, 1, arrayParams, 0, arrayParams.length);
			arrayConv.init(sheet, arrayParams);
			double[] cashFlow = arrayConv.getDoubleValues();
		
			double npvrate = npv(rate, cashFlow);
	
			// A rate of -1 divides by zero. The result is infinity (error 1) or NaN (error 5).
			if(Double.isInfinite(npvrate)) {
				result = new CVErr((byte) 1);
			} else if(Double.isNaN(npvrate)) {
				result = new CVErr((byte) 5);
			} else {
				result = new Double(npvrate);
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
