package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.financial.DateUtil;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * 들어가는 금액 전액을 투자한 채권에 대한 이율을 반환합니다.
 *
 */
public class INTRATE extends Function {
    private static final int[] paramClasses = { 3, 3,
        3, 3, 3 };
    private static final int[] realParamClasses = { 1, 1, 1, 1,
        1 };

    public INTRATE() {
        super();
        this.setparamDefIndex((byte) 27);
        this.setParamTypeIndex((byte) 1);
    }

    /**
     * 들어가는 금액 전액을 투자한 채권에 대한 이율을 반환합니다.
     *
     * @param is1904	1904 날짜 체계 사용 여부.
     * @param settlement	결제일
     * @param maturity	만기일
     * @param investment	투자금액
     * @param redemption	상환금액
     * @param basis	day counting basis
     * @return The interest rate of the security.
     */
    public static double intrate(boolean is1904, int settlement, int maturity, double investment, double redemption, int basis) throws FunctionException {
        // Investment and redemption must both be above zero, otherwise error 5.
        if (investment <= 0 || redemption <= 0) {
            throw new FunctionException((byte) 5);
        }
        // Return over the holding period scaled to a year. Example: investing 1,000,000 to get
        // back 1,014,420, with an interval of 180 and 360 days per year, gives 0.01442 * 2 =
        // 0.02884.
        double intrate = ((redemption - investment) / investment)
        // daysPerYear / interval
        * (DateUtil.getDaysPerYear(is1904, settlement, maturity, basis) / DateUtil
                .getInterval(is1904, settlement, maturity, basis));

        return intrate;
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
            // Dates are passed to intrate as int, since it takes whole day numbers.
            int settlement = intValue(dpc.getDoubleValue(param[0]));
            int maturity = intValue(dpc.getDoubleValue(param[1]));
            double investment = dpc.getDoubleValue(param[2]);
            double redemption = dpc.getDoubleValue(param[3]);
            int basis = 0;
            // Basis defaults to 0 when the fifth argument is absent or passed as a missing
            // argument.
            if (param.length==5 && param[4] instanceof MissArg == false) {
                basis = intValue(Double.valueOf(dpc.getDoubleValue(param[4])));
            }

            // The workbook's 1904 date setting decides how days per year and the interval are
            // counted.
            double retValue = intrate(book.getOptions().is1904Date(),
                    settlement, maturity, investment,
                    redemption, basis);
            orgobj = new Double(retValue);

        } catch (FunctionException e) {
            orgobj = new com.tf.cvcalc.base.formula.CVErr(e.getErrorType());
        } catch (Throwable th) {
            if (Debug.isDebug()) {
                th.printStackTrace();
            }
            orgobj = new com.tf.cvcalc.base.formula.CVErr((byte) 2);
        }
        return orgobj;
    }

    /**
     * 함수의 파라메터 타입을 반환하는 함수.
     *
     * man : 인수로 허용되는 데이타 타입.
     * 서브클래스별로 다른 타입을 리턴하기 위해서 override하고 이 함수에서 해당 데이타만 리턴.
     *
     * @return	함수 파라메터 타입.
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
