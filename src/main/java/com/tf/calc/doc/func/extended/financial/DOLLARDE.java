package com.tf.calc.doc.func.extended.financial;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;

public class DOLLARDE extends Function {
    private static final int[] paramClasses = { 3, 3 };
    private static final int[] realParamClasses = { 1, 1 };

    public DOLLARDE() {
        super();
        this.setparamDefIndex((byte) 1);
        this.setParamTypeIndex((byte) 1);
    }

    /**
     * 분수로 표시된 달러 가격을 소수로 표시된 달러 가격으로 변환합니다.
     *
     * @param fractionalDollar	It is required. A number expressed as a fraction.
     * @param fraction	It is required. The integer to use in the denominator of the fraction.
     *
     * @return The decimal number equivalent to the fractional price.
     */
    public static double dollarde(double fractionalDollar, int fraction) throws FunctionException {
        // A zero denominator gives error 1 and a negative one gives error 5.
        if (fraction == 0) {
            throw new FunctionException((byte) 1);
        } else if (fraction < 0) {
            throw new FunctionException((byte) 5);
        }
        double intValue = fractionalDollar;
        // Denominators that are powers of 10 (1 included) leave the value unchanged, so 1.5 with
        // fraction 10 returns 1.5, while 1.1 with fraction 20 returns 1.5.
        if (Math.log10(fraction) % 1 != 0) {
            // number of decimal digits of the fraction
            int scale = 0;
            int copy = fraction;
            // Counts the decimal digits of fraction: 8 gives 1, 16 gives 2.
            while(copy!=0) {
                copy /= 10;
                scale++;
            }
            
            // Math.floor rounds down, so for a negative price the fractional part is taken from
            // the next lower integer: -1.25 splits into -2 and 0.75.
            intValue = Math.floor(fractionalDollar);
            double floatValue = fractionalDollar - intValue;
            // Example: 1.02 with fraction 16 gives 0.02 * 100 / 16 = 0.125, so the result is
            // 1.125.
            floatValue *= Math.pow(10, scale);
            floatValue /= (double) fraction;
            intValue += floatValue;
        }
        
        return intValue;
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
            double frcDollar = dpc.getDoubleValue(param[0]);
            int fraction = intValue(dpc.getDoubleValue(param[1]));
            
            double retValue = dollarde(frcDollar, fraction);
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
