package com.tf.calc.doc.func.standard.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 * 정률법(Fixed-declining Balance)을 이용하여 지정한 기간의 자산 감가상각을 계산.
 * <p> - Syntax : DDB(cost, salvage, life, period, factor)
 *    <br>&nbsp;&nbsp;&nbsp;(cost : 감가상각비를 구하려는 자산의 초기 원가(≥0)
 *    <br>&nbsp;&nbsp;&nbsp;salvage : 자산의 수명이 다된 후의 값(잔존 가치) (≥0)
 *    <br>&nbsp;&nbsp;&nbsp;life : 자산의 유효 수명의 총계(≥1)
 *    <br>&nbsp;&nbsp;&nbsp;period : 감가상각비를 구하려는 기간(cost를 구하려는 기간과 동일한 단위, > 0))
 *    <br>&nbsp;&nbsp;&nbsp;factor : 감가상각을 계산할 때 사용하는 감소율로, 지정하지 않으면 2(2.1.1. [factor] 참조)).
 * <p> - 2.1.1. [factor] 
 *    <br>&nbsp;&nbsp;&nbsp;디그레션(Degression, 자산 가치의 감소율) 비율을 구할 때 factor값을 사용한다. <br>즉, (factor/life)
 *    <br>&nbsp;&nbsp;&nbsp;인자가 위의 범위를 벗어나면 error 가 발생한다.
 */
public class DDB extends FFunction {
	/** 인자의 Class Type */
	private static final int[] paramClasses = new int[] {1, 1, 1, 1, 1};
		
	public DDB() {
		super();
		
		missArgPolicy = 1;
		// 이 함수의 반환값이 화폐 표시의 경우 소수점 이하 자리수를 표시할 포맷 번호를 지정함 
		char currencyFraction = new FormulaSymbols().getCurrencyFraction();
		setparamDefIndex((byte) 27);
		setParamTypeIndex((byte) 1);
		if (currencyFraction == '2') {
			setFormatIndex((byte) 8);
		} else {
			setFormatIndex((byte) 6);
		}
	}
	
	/**
	 * 정률법으로 지정한 기간의 자산 감가상각을 계산한다.
	 * 기간마다의 감가상각비는 (cost - 이전 기간까지의 누적 감가상각비) * (factor/life) 이다.
	 * @param cost 감가상각비를 구하려는 자산의 초기 원가 (보통 자산의 취득 금액) 
	 * @param residual 감가상각비를 구한 후 남게 되는 자산의 잔여 가치 
	 * @param life 	감가상각해주어야 할 총 감가상각 기간 (자산의 법적 수명 혹은 사용 가능한 수명)
	 * @param period 감가상각비를 구하려는 시간 (life와 동일한 시간 단위로 표시)
	 * @param factor 감가상각 가속화 계수(감가상각비를 더하거나 빼기 위해 정률법 감가상각비에 곱해지는 수)
	 * @return 정률법으로 자산의 감가상각비 
	 */
	public static double ddb(double cost, double residual, double life, double period, double factor) 
		throws FunctionException {
		
    	// 인자로 음(-)의 값을 허용하지 않음
		if (cost < 0 || residual < 0 || life < 1 ||
			period <= 0 || factor < 0) {
			
			// in book #NUM!
			throw new FunctionException((byte) 5);
		}
		// factor -> 감가상각 가속화 계수(감가상각비를 더하거나 빼기 위해 정률법 감가상각비에 곱해지는 수)
		// salvage -> 잔존가치
		// cost -> 자산의 초기 가격
		// life -> 자산의 법정 사용 혹은 사용 가능한 수명
		// period -> 감가상각이 계산되는 시간
		double base = cost - residual;	// 감가가 발생하는 기반
		double preDepVal = 0;	// 이전 기간까지 누적된 감가상각비
		
		// The loop covers only whole periods 1 to ceil(life)-1. A period that is a fraction, or at
		// or past the last one, never matches and falls through to the final-period formula.
		for(int iLife = 0; iLife < life - 1; iLife++) {
			// depreciation -> 기간 감가상각비
			double depreciation = (cost - preDepVal) * (factor / life);
			// Example: cost 1000, residual 100, life 5, factor 2 gives a rate of 0.4. Periods 1 to
			// 4 are then 400, 240, 144 and 86.4.
			if(period - 1 == iLife) {
				// 계산되는 기간 감가상각비가 감가 기반을 넘어가면 안된다.
				return Math.max(0, Math.min(depreciation, base));
			}
			preDepVal += depreciation;
		}
		
		// 마지막 감가기간의 감가값을 구하자. 
		double lastdep = Math.min(base, cost - preDepVal - residual);
		// 감가값은 음수가 되지 않도록 0 이상으로 제한
		return Math.max(0, lastdep);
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
			
			double cost = converter.getDoubleValue(paramVal[0]);
			double residual = converter.getDoubleValue(paramVal[1]);
			double life = converter.getDoubleValue(paramVal[2]);
			double period = converter.getDoubleValue(paramVal[3]);
			
			double factor = 2;
			// factor is read only when exactly five arguments are present; otherwise it stays 2.
			if(paramVal.length == 5) {
				factor = converter.getDoubleValue(paramVal[4]);
			}
			
			// A zero factor is rejected here with error 5, while ddb itself rejects only negative
			// factors.
			if(factor == 0) {
				result = new CVErr((byte) 5);
			} else {
				result = new Double(ddb(cost, residual, life, period, factor));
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
