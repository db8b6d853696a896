package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * 채권의 연간 듀레이션을 반환합니다.
 * 
 *
 */
public class DURATION extends Function {
    private static final int[] paramClasses = { 3, 3,
        3, 3, 3, 3 };
    private static final int[] realParamClasses = { 1, 1, 1, 1,
        1, 1 };

    public DURATION() {
        super();
        this.setparamDefIndex((byte) 53);
        this.setParamTypeIndex((byte) 1);
    }

    /**
     * 
     * 채권의 연간 듀레이션을 반환합니다.
     *  
     * @param is1904    1904 날짜 체계 사용 여부.
     * @param settlement	결제일
     * @param maturity	만기일
     * @param coupon	쿠폰이자
     * @param yield	채권 수익율
     * @param frequency	1년동안의 이자지급 횟수
     * @param basis	day counting basis
     * @return 채권의 연간 듀레이션
     */
    public static double duration(boolean is1904, double settlement, double maturity,
    		double coupon, double yield, int frequency, int basis) throws FunctionException {
    	// Coupon and yield may be zero but not negative; frequency must be 1, 2 or 4 and basis 0
    	// to 4.
    	if (coupon < 0 || yield < 0) {
    		throw new FunctionException((byte) 5);
    	} else if (frequency != 1 && frequency != 2 && frequency != 4) {
    		throw new FunctionException((byte) 5);
    	} else if (basis < 0 || 4 < basis) {
    		throw new FunctionException((byte) 5);
    	} else if (settlement >= maturity) {
    		// Settlement must fall strictly before maturity; this comparison uses the dates before
    		// they are truncated to whole days.
    		throw new FunctionException((byte) 5);
    	}
        
        settlement = Math.floor(settlement);
        maturity = Math.floor(maturity);
        
    	// a / b is the COUPDAYSNC to COUPDAYS ratio; cash flow j is discounted over j - 1 + a/b
    	// periods at yield / frequency per period.
    	double a			= COUPDAYSNC.coupdaysnc(is1904, settlement, maturity, frequency, basis);
    	double b			= COUPDAYS.coupdays(is1904, settlement, maturity, frequency, basis);
    	double n			= COUPNUM.coupnum(is1904, settlement, maturity , frequency, basis);

    	// First and third parts are the redemption of 100 paid with the last coupon; second and
    	// fourth are the coupons of 100 * coupon / frequency each.
    	double firstPart	= ((n-1+a/b)*100)/Math.pow(1+yield/frequency, n-1+a/b);
    	double secondPart	= 0;
    	// n is a double; the loop runs once for each whole j from 1 up to n.
    	for (int j=1; j<=n; j++) {
    		secondPart		+= (100*coupon)/(frequency*Math.pow(1+yield/frequency, j-1+a/b))*(j-1+a/b);
    	}
    	double thirdPart	= 100/Math.pow(1+yield/frequency, n-1+a/b);
    	double fourthPart	= 0;
    	for (int j=1; j<=n; j++) {
    		fourthPart		+= (100*coupon)/(frequency*Math.pow(1+yield/frequency, j-1+a/b));
    	}

    	// Time-weighted present value over plain present value gives periods, divided by frequency
    	// to get years. Example: one coupon left, a/b = 1 and frequency 1 give every term a weight
    	// of 1, so the result is 1.
    	double duration		= (firstPart+secondPart)/(thirdPart+fourthPart)/frequency;
    	return duration;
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
        	double coupon		= dpc.getDoubleValue(param[2]);
        	double yield		= dpc.getDoubleValue(param[3]);
        	int frequency		= intValue(dpc.getDoubleValue(param[4]));
        	int basis			= 0;
        	
        	// Basis defaults to 0 when the sixth argument is absent or passed as a missing
        	// argument.
        	if (param.length==6 && !(param[5] instanceof MissArg)) {
        		basis = intValue(Double.valueOf(dpc.getDoubleValue(param[5])));
        	}
        	
            double retValue = duration(book.getOptions().is1904Date(), settlement, maturity, coupon, yield, frequency, basis);
            orgobj = new Double(retValue);
        } catch (FunctionException ex) {
            orgobj = new CVErr(ex.getErrorType());

        } catch (Throwable th) {
            if (Debug.isDebug()) {
                th.printStackTrace();
            }
            orgobj = new CVErr((byte) 2);
        }
        return orgobj;
    }
    /**
     * 함수의 파라메터 타입을 반환하는 함수.
     * 
     * man : 인수로 허용되는 데이타 타입.
     * 서브클래스별로 다른 타입을 리턴하기 위해서 override하고 이 함수에서 해당 데이타만 리턴.
     * 
     * @return 함수 파라메터 타입.
     */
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
