package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * 1주당 액면가를 $100로 계산된 채권의 수정 Macauley 기간을 반환합니다.
 * 
 *
 */
public class MDURATION extends Function {
    private static final int[] paramClasses = { 3, 3,
        3, 3, 3, 3 };
    private static final int[] realParamClasses = { 1, 1, 1, 1,
        1, 1 };

    public MDURATION() {
        super();
        this.setparamDefIndex((byte) 53);
        this.setParamTypeIndex((byte) 1);
    }

    /**
     * 1주당 액면가를 $100로 계산된 채권의 수정 Macauley 기간을 반환합니다.
     * 
     * @param is1904    1904 날짜 체계 사용 여부.
     * @param settlement 	결제일
     * @param maturity   	만기일
     * @param coupon		쿠폰 이자금액(1주당 액면가로 계산).
     * @param yield		채권의 연이율 수익률
     * @param frequency	연 이자지급 회수
     * @param basis		day counting basis
     * @return 수정 듀레이션
     */
    public static double mduration(boolean is1904, double settlement, double maturity,
        double coupon, double yield, int frequency, int basis)
        throws FunctionException {
        // DURATION / (1 + yield/frequency)
        return DURATION.duration(is1904, settlement, maturity, coupon, yield,
            frequency, basis)
            / (1 + yield / frequency);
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

            double settlement = dpc.getDoubleValue(param[0]);
            double maturity = dpc.getDoubleValue(param[1]);
            double coupon = dpc.getDoubleValue(param[2]);
            double yield = dpc.getDoubleValue(param[3]);
            int frequency = intValue(dpc.getDoubleValue(param[4]));
            int basis = 0;

            // Basis defaults to 0 when the sixth argument is absent or passed as a missing
            // argument.
            if (param.length == 6 && !(param[5] instanceof MissArg)) {
                basis = intValue(Double.valueOf(dpc.getDoubleValue(param[5])));
            }
            
            // mduration first runs DURATION.duration, so every argument check and error code comes
            // from there, and frequency is already 1, 2 or 4 when the division is reached. The
            // result is DURATION / (1 + yield / frequency): a duration of 1 with yield 0.08 paid
            // twice a year gives 1 / 1.04, about 0.9615.
            double retValue = mduration(book.getOptions().is1904Date(), settlement, maturity, coupon, yield, frequency, basis);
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
