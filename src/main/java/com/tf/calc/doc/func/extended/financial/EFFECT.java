package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class EFFECT extends Function {
    private static final int[] paramClasses = { 3, 3 };
    private static final int[] realParamClasses = { 1, 1 };

    public EFFECT() {
        super();
        this.setparamDefIndex((byte) 1);
        this.setParamTypeIndex((byte) 1);
    }

    /**
     * 명목 연이율과 연간 복리 계산 횟수로 실효 연이율을 반환합니다.
     *
     * @param nominalRate	명목 연이율
     * @param npery	연간 복리 계산 횟수 (정수 부분만 사용)
     * @return 실효 연이율
     */
    public static double effect(double nominalRate, double npery) throws FunctionException {
        // The nominal rate must be above zero and at least one compounding period per year is
        // needed; otherwise error 5.
        if (nominalRate <= 0 || npery < 1) {
            throw new FunctionException((byte) 5);
        }
        // Only the whole part of npery counts: 4.9 compounds 4 times.
        npery = (int) npery;
        // Example: 0.12 with npery 4 gives 1.03^4 - 1 = 0.12550881.
        return Math.pow(1 + nominalRate / npery, Math.floor(npery)) - 1;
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
            double nominalRate = dpc.getDoubleValue(param[0]);
            // npery stays a double here; effect truncates it.
            double npery = dpc.getDoubleValue(param[1]);
            
            double retValue = effect(nominalRate, npery);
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
