package com.tf.calc.doc.func.standard.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 * 현금흐림의 내부 수익률을 계산한다. 
 * <p>- Syntax : IRR(values, guess)
 *    <br>&nbsp;&nbsp;&nbsp;(values : 내부 수익률을 계산하려는 현금흐름을 배열형태로 입력.
 *    <br>&nbsp;&nbsp;&nbsp;values 는 최소한 한 개 이상의 양수와 한 개 이상의 음수를 포함해야 한다. (potitive, negative cash flow)
 *    <br>&nbsp;&nbsp;&nbsp;guess : IRR의 결과를 계산하기 위한 알고리즘의 초기 반복 시작점. 즉 IRR 값의 근사값.
 *    guess 가 주어지지 않으면 10%가 기본값이라고 생각해도 좋다.)
 *    <br>&nbsp;&nbsp;&nbsp;guess ≥ -1, 즉 -1 이상의 값을 지정
 * <p> - 결과값
 *    <br>&nbsp;&nbsp;&nbsp;NPV(IRR,￫values) = 0이 되게 하는 이율 계산값
 *    
 */
public class IRR extends FFunction implements LinearFunction {
	/** 인자의 Class Type */
	private static final int[] paramClasses = new int[] {3, 1};
	/**
	 * 계산할 현금 흐름의 값들(posotive, negative) 
	 */
	double[] m_Values = null;	
	
	/**
	 * 외부 클래스에서 사용할 수 있는 기본 생성자 정의 
	 */
	public IRR() {
		super();
		
		missArgPolicy = 1;
		setparamDefIndex((byte) 70);
		setFormatIndex((byte) 9);
		setParamTypeIndex((byte) 27);
	}
	
	/**
	 * NPV를 이용하여 투자의 내부수익률을 반환한다.
	 * @param values 계산할 현금 흐름의 값들(posotive, negative) 
	 * @param guess val(NPV(val,values) = 0)이 되게 하는 이율의 추측값
	 * @return NPV(IRR,￫values) = 0이 되게 하는 이율 계산값
	 */	
	public static double irr(double[] values, double guess) throws FunctionException {
		// 최소한 한 개 이상의 값이 있어야 함
		if (values.length == 0) {
			// An empty array or a guess below -1 gives error 2.
			throw new FunctionException((byte) 2);
		}
		
		// guess는 -1 보다 크거나 같아야 한다.
		if (guess < -1.0) {
			throw new FunctionException((byte) 2);
		}

		// 이분법 클래스와 IRR 계산식 클래스를 연결
		IRR irrEquation = new IRR();
		irrEquation.setParams(values);
		
		Bisect bisect = new Bisect(irrEquation);
		
		// The guess is clamped before the bounds are narrowed, so it is checked against Bisect's
		// ±1E16 defaults.
		bisect.setGuess(guess);
		// The root search is confined to rates in -1..1, scanned in 0.01 steps and solved to a
		// width under 1e-5. A rate beyond that range is reported as error 5.
		bisect.setMin(-1);
		bisect.setMax(1);
		bisect.setMinError(1.0e-5);
		
		// 이분법 계산
		try {
			double[] irrRange = bisect.getInitialRange();
			return bisect.getSolution(irrRange[0], irrRange[1]);
		} catch (Bisect.NonComputableException e) {
			throw new FunctionException((byte) 5);
		}
	}
	
	/** 
	 * f(x) = NPV(x) 식을 의미한다.
	 */
	public double func(double x) {
		return NPV.npv(x, m_Values);
	}
	
	protected final Object get(CVBook workbook, Object[] paramVal, 
			int sheet, int row, int col, int existRow, int existCol,
			byte option, boolean isArrayCalc) {
		Object result = null;
		try {
			DoubleArrayParamConverter arrayConv = getDoubleArrayParamConverter(workbook);
			// 첫번째 인자를 배열로 변환한다.
			arrayConv.init(sheet, paramVal[0], 1073741824, 0);
			double[] cashFlow = arrayConv.getDoubleValues();

			DoubleParamConverter converter = getDoubleParamConverter(workbook);
			converter.init(sheet, row, col);

			double guess = 0.1;	// 10%
			if(paramVal.length == 2) {
				guess = converter.getDoubleValue(paramVal[1]);
			}

			// An empty cash flow gives error 5 here, before irr could report error 2.
			if(cashFlow.length == 0) {
				result = new CVErr((byte) 5);
			} else {
				double irrRate = irr(cashFlow, guess);
				// An infinite rate maps to error 1 and NaN to error 5.
				if(Double.isInfinite(irrRate)) {
					result = new CVErr((byte) 1);
				} else if(Double.isNaN(irrRate)) {
					result = new CVErr((byte) 5);
				} else {
					result = new Double(irrRate);
				}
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
		// 첫번째 배열인자는 MISS_ARG_AS_VALUE_ERR 로 반환
		if(idx == 0) {
			// A missing values argument becomes MISS_ARG_AS_VALUE_ERR. Other missing arguments use
			// missArg.
			return MISS_ARG_AS_VALUE_ERR;
		} else {
			return missArg;
		}
	}		

	/**
	 * IRR 함수 식 수식의 인자 타입을 반환한다.
	 */
	public int[] getParamClasses() {
		return paramClasses;
	}
	
	public int getReturnClass() {
		return 1;
	}	
	
	/**
	 * 전달받은 값들을 IRR 계산 클래스에 전달한다.	
	 * @param values LinearFunction 인터페이스를 구현한 IRR 
	 * 계산 클래스에서 계산에 필요한 배열 정보를 전달받아 할당한다.
	 */
	public void setParams(double[] values) {
		// The array is kept by reference, not copied.
		m_Values = values;
	}
}
