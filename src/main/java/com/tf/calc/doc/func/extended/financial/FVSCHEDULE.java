package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleArrayParamConverter;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class FVSCHEDULE extends Function {
    private static final int[] paramClasses = { 3, 3 };
    /**
     * The schedule argument is read as an array of rates, unlike the single principal.
     */
    private static final int[] realParamClasses = { 1, 2 };

    public FVSCHEDULE() {
        super();
        this.setparamDefIndex((byte) 54);
        this.setParamTypeIndex((byte) 3);
    }

    /**
     * 원금에 일련의 이율을 차례로 적용한 미래 가치를 반환합니다.
     *
     * @param principal	원금
     * @param schedule	적용할 이율 목록
     * @return 미래 가치
     */
    public static double fvschedule(double principal, double[] schedule) {
        // Each rate multiplies the running value by (1 + rate), in schedule order; an empty
        // schedule returns the principal unchanged. Example: 1000 with {0.1, 0.2} gives 1100, then
        // 1320.
        double fv = principal;
        for (int i = 0; i < schedule.length; i++) {
            fv += schedule[i] * fv;
        }
        return fv;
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
            dpc.setRefOnlySingle(true);
            
            double principal	= dpc.getDoubleValue(param[0]);
            
            DoubleArrayParamConverter dapc = getExtendedDoubleArrayParamConverter(book);
            dapc.init(sheetIndex, param[1], 0, 0);
            dapc.setMissArgValueTo1(false);
            
            // Rates are not range-checked here; a rate of -1 drives the value to 0 for every later
            // step.
            double[] schedule = dapc.getDoubleValues();
            
            double retValue = fvschedule(principal, schedule);
            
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
