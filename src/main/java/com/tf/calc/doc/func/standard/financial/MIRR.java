package com.tf.calc.doc.func.standard.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

import java.util.Vector;

/**
 * 현금 흐름이 '일정하지 않은' 경우에 투자의 내부수익률을 반환한다. 투자설비 회수금과 재투자금의 이자율을 별도로 고려한다.
 * <p>- Syntax : MIRR(values, finance_rate, reinvest_rate)
 *    <br>&nbsp;&nbsp;&nbsp;(values : 일련의 정기적인 현금 흐름(지급과 수금)을 나타내는 수로서, 최소 한 개 이상의 양수와 음수가 포함되어야 한다.
 *    <br>&nbsp;&nbsp;&nbsp;finance_rate : 현금 흐름에 사용되는 자본에 대한 이자율
 *    <br>&nbsp;&nbsp;&nbsp;reinvest_rate : 현금 재투자에 대한 이자율.
 *    <br>&nbsp;&nbsp;&nbsp;finance_rate 또는 reinvest_rate 값은 10% 가 아닌 0.1(10%).)
 */
public class MIRR extends FFunction {
	/** 인자의 Class Type */
	private static final int[] paramClasses = new int[] {3, 1, 1};
	
	public MIRR() {
		super();
		
		missArgPolicy = 1;
		setparamDefIndex((byte) 71);
		setFormatIndex((byte) 9);
		setParamTypeIndex((byte) 27);
	}

	/**
	 * 현금 흐름이 일정하지 않은 경우에 투자의 내부 수익률을 반환한다.
	 * @param values 일련의 정기적인 현금흐름(지급과 수금)을 나타내는 수를 담고 다차원 배열의 각 원소.
	 * values 에는 최소 한 개 이상의 양수와 음수가 포함되어야 한다. argument로 받은 배열은 수정되지 않는다.
	 * @param financeRate 현금 흐름에 사용되는 자본에 대한 이자율
	 * @param reinvestRate 현금 재투자에 대한 이자율
	 * @return MIRR 수익률
	 */
	public static double mirr(double[] values, double financeRate, double reinvestRate) throws FunctionException {
		if (values.length == 0) {
			throw new FunctionException((byte) 2);
		}
		
		Vector negativeVec = new Vector(5);
		Vector positiveVec = new Vector(5);
		
        // negative, positive cash flow 각각을 수집.
		for (int i = 0; i < values.length; i++) {
			double value = values[i];
			// Zero goes with the positive flows.
			if (value < 0) {
				negativeVec.addElement(new Double(value));
			} else {
				positiveVec.addElement(new Double(value));
			}
		}
		
		// 전부 0보다 크거나 같거나 전부 0보다 작은 경우 error
		if(negativeVec.size() <= 0 || positiveVec.size() <= 0) {
			throw new FunctionException((byte) 1);
		}
		
		// values의 double values를 기간 위치 그대로 2개의 배열에 각각 담는다.
		double[] negNum = new double[values.length];
		for (int i = 0; i < negNum.length; i++) {
			negNum[i] = values[i] < 0 ? values[i] : 0;
		}
		
		double[] posNum = new double[values.length];
		for (int i = 0; i < posNum.length; i++) {
			posNum[i] = values[i] < 0 ? 0 : values[i];
		}

		// 개념적으로 재투자를 하는 것이므로 투자이므로 - 부호 
		// 여기서 values의 positive cash flow 에 대해 재투자한 값의 현재가치값을 구한다.
		double discountCashFlow = -(NPV.npv(reinvestRate, posNum));
		
		// 연환산이율을 구하기 위하여 거듭제곱근을 통하여 실질 이율을 구한다.
		double yearCompoundRate = Math.pow (discountCashFlow * Math.pow (reinvestRate + 1, 
			posNum.length) / ((financeRate + 1) * NPV.npv(financeRate, negNum)), 1.0 / (values.length -1));
		
		// A negative ratio under a fractional root yields NaN. Both NaN and infinity become error
		// 5 here.
		if(Double.isInfinite(yearCompoundRate) || Double.isNaN(yearCompoundRate)) {
			throw new FunctionException((byte) 5);
		}
		
		return yearCompoundRate - 1;
	}

	/** 
	 * 이 함수의 수식 결과를 계산한 후 그 값을 반환
	 */	
	protected final Object get(CVBook workbook, Object[] paramVal, 
			int sheet, int row, int col, int existRow, int existCol,
			byte option, boolean isArrayCalc) {
		Object result = null;

		try {
			DoubleArrayParamConverter arrayConv = getDoubleArrayParamConverter(workbook);
			// 첫번째 인자를 배열로 변환한다.
			arrayConv.init(sheet, paramVal[0], 1073742852, 0);
			double[] cashFlow = arrayConv.getDoubleValues();

			DoubleParamConverter converter = getDoubleParamConverter(workbook);
			converter.init(sheet, row, col);

			double financeRate = converter.getDoubleValue(paramVal[1]);	
			double reinvestRate = converter.getDoubleValue(paramVal[2]);

			double irrRate = mirr(cashFlow, financeRate, reinvestRate);
			if(Double.isInfinite(irrRate)) {
				result = new CVErr((byte) 1);
			} else if(Double.isNaN(irrRate)) {
				result = new CVErr((byte) 5);
			} else {
				result = new Double(irrRate);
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

	/**
	 * Miss 인자를 실제 value type과 연결하여 반환한다.
	 */	
	public Object getMissArg(int idx) {
		// 첫번째 배열인자는 MISS_ARG_AS_VALUE_ERR, 나머지는 0으로 반환
		if(idx == 0) {
			// A missing values argument is an error; missing rates count as 0.
			return MISS_ARG_AS_VALUE_ERR;
		} else {
			return MISS_ARG_AS_ZERO;
		}
	}		
	
	public int[] getParamClasses() {
		return paramClasses;
	}
	
	public int getReturnClass() {
		return 1;
	}	
}
