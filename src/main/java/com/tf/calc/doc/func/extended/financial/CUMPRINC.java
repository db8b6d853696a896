package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.calc.doc.func.standard.financial.PPMT;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

/**
 * 매 기간 상환된 원금의 누계액을 반환합니다.
 *
 */
public class CUMPRINC extends Function {
    /**
     * Both arrays hold one entry per argument of cumprinc, six here, in argument order.
     */
    private static final int[] paramClasses = { 3, 3,
        3, 3, 3, 3 };
     private static final int[] realParamClasses = { 1, 1, 1,
     1, 1, 1 };

    public CUMPRINC() {
        super();
        this.setparamDefIndex((byte) 64);
        this.setParamTypeIndex((byte) 1);
    }

    /**
     * 매 기간 상환된 원금의 누계액을 반환합니다.
     *
     * @param rate	it is required. The interest rate.
     * @param nper	it is required. The total number of payment periods.
     * @param pv	it is required. The present value.
     * @param start_period	it is required. The first period in the calculation. Payment periods are numbered beginning with 1.
     * @param end_period	it is required. The last period in the calculation.
     * @param type	it is required. The timing of the payment.
     *
     * @return The cumulative principal paid between start_period and end_period
     */
     public static double cumprinc(double rate, int nper, double pv,
     int start_period, int end_period, int type) throws FunctionException {
         // Rate, nper and pv must all be above zero, so a zero rate or a negative present value
         // gives error 5 instead of a sum.
         if (rate <= 0 || nper <= 0 || pv <= 0) {
             throw new FunctionException((byte) 5);
         } else if (start_period < 1 || end_period < 1
                 || start_period > end_period) {
             // Periods are numbered from 1 and the range must not run backwards; an equal start
             // and end sums a single period.
             throw new FunctionException((byte) 5);
         } else if ((type == 0 || type == 1) == false) {
             // Only payment timing 0 or 1 is accepted.
             throw new FunctionException((byte) 5);
         }
         double cumprinc = 0;
         // Both ends are inclusive: start 2 and end 4 add the principal parts of periods 2, 3 and
         // 4.
         for (int i = start_period; i <= end_period; i++) {
             // Future value is fixed at 0 for every period.
             cumprinc += PPMT.ppmt(rate, i, nper, pv, 0, type);
         }
         return cumprinc;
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

            double rate = dpc.getDoubleValue(param[0]);
            int nper = intValue(dpc.getDoubleValue(param[1]));
            double pv = dpc.getDoubleValue(param[2]);
            int start_period = intValue(dpc.getDoubleValue(param[3]));
            int end_period = intValue(dpc.getDoubleValue(param[4]));
            int type = intValue(dpc.getDoubleValue(param[5]));

            double retValue = cumprinc(rate, nper, pv, start_period, end_period, type);
            orgobj = new Double(retValue);

        } catch (FunctionException e) {
            // A validation failure keeps its own error code; any other throwable, such as too few
            // params, becomes error 2.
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
     *서브클래스별로 다른 타입을 리턴하기 위해서 override하고 이 함수에서 해당 데이타만 리턴.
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
