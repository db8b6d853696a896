package com.tf.calc.doc.func.standard.financial;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.financial.FV;
import com.tf.calc.doc.func.basic.financial.PMT;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.FFunction;

/**
 * 등액상환 대출금에서 <b>지급되는 이자</b>를 반환한다. (임의의 기간에서 원금을 제외총 상환금액)
 * <p>* 이자율은 일정하다 
 * <p>* 정기적으로 일정 금액씩 지급한다
 * <p>- Syntax : IPMT(rate, per, nper, pv, fv, paytype)
 *    <br>&nbsp;&nbsp;&nbsp;(rate : 이자율
 *    <br>&nbsp;&nbsp;&nbsp;per : 대출금의 지급 회수 (per ≥ 1)
 *    <br>&nbsp;&nbsp;&nbsp;nper : 대출금의 총 지급 횟수 (nper ≥ 1)
 *    <br>&nbsp;&nbsp;&nbsp;pv : 현재 가치 또는 미래 지급금의 합계의 현재 가치(원금)
 *    <br>&nbsp;&nbsp;&nbsp;fv : 미래 가치. 대출금의 잔액, 이 인수를 생략하는 경우 0. {예) 미래 가치 940,234원이면 fv인수에 940234를 입력한다} 
 *    <br>&nbsp;&nbsp;&nbsp;paytype : 한 기간의 시작 시점에서 지급하는 경우에 1이고, 한 기간의 종료 시점에서 지급하는 경우에 0이다. 
 *    생략하는 경우 기본값은 0(기간 종료 시점에서 지급)이다. 
 */
public class IPMT extends FFunction {
	/** 인자의 Class Type */
	private static final int[] paramClasses = new int[] {1, 1, 1, 1, 1, 1};
	
	public IPMT() {
		super();
		
		missArgPolicy = 1;
		// 이 함수의 반환값이 화폐 표시의 경우 소수점 이하 자리수를 표시할 포맷 번호를 지정함 
		char decimalResolution = new FormulaSymbols().getCurrencyFraction();
		setparamDefIndex((byte) 29);
		setParamTypeIndex((byte) 1);
		if (decimalResolution == '2') {
			setFormatIndex((byte) 8);
		} else {
			setFormatIndex((byte) 6);
		}
	}
	
	/**
	 * 등액상환 대출금에서 지급되는 이자를 반환한다.
	 * @param rate 이자율
	 * @param per 대출금의 지급 회수 (per ≥ 1)
	 * @param nper 대출금의 총 지급 횟수 
	 * @param pv 	현재 가치 또는 미래 지급금의 합계의 현재 가치(원금)
	 * @param fv	미래 가치. 통상 0 으로 함. (특별한 값을 원하는 경우가 아니면 0으로 정의함)
	 * @param payType 지급 시점(1이면 기간 시작 시점 0이면 기간 종료 시점) 	
	 * @return 대출금에서 해당 기간에 지급되는 이자.
	 */
	public static double ipmt(double rate, double per, double nper, 
		double pv, double fv, int payType) throws FunctionException {

		// Division by 0 , 범위를 벗어난 기간 등을 check
		if (per < 1 || nper <= 0 || per > nper) {
			// in book #NUM!
			throw new FunctionException((byte) 5);
		}
		
		// 기간의 시작에 지급인 경우에, 1기간의 지급이자는 0이다.
		if (payType != 0 && per < 2) {
			// This runs before payType is normalised, so any non-zero value returns 0 here, as it
			// means start-of-period.
			return 0;
		}
		
		// 0이 아닌 값이 들어오면 기간의 시작에 지급
		if (payType != 0) {
			payType = 1;
		}

		// 각 기간의 이자는 전 기간의 미지불 잔액을 기반으로 해야 한다. (원금을 갚으므로...)
		double intoAmount = FV.fv(rate, per -1, PMT.pmt(rate, nper, pv, fv, payType), pv, payType);
		double intoRatio = rate;
		
		if (payType == 1) {	// 1 기간 앞으로 가기 
			// With start-of-period payments the balance is brought back one period, so its
			// interest is not counted twice.
			intoAmount = intoAmount / (1.0 + rate);
		}
		
		return intoRatio * intoAmount;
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
			double per = converter.getDoubleValue(paramVal[1]);	// 상환 기간
			double nper = converter.getDoubleValue(paramVal[2]);	// 총 상환 횟수
			double pv = converter.getDoubleValue(paramVal[3]);

			double fv = 0.0;
			// fv and payType keep their defaults of 0 unless that many arguments were passed.
			if(paramVal.length >= 5) {
				fv = converter.getDoubleValue(paramVal[4]);			
			}
			
			int payType = 0;	// 0 -> 납입시점 기간마지막에
			if(paramVal.length >= 6) {
				// The value is reduced to an int first. Any non-zero result then means
				// start-of-period in ipmt.
				payType = intValue(Double.valueOf(converter.getDoubleValue(paramVal[5])));
			}
		
			result = new Double(ipmt(rate, per, nper, pv, fv, payType));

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
