package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;

/**
 * text 함수중 lower함수에 대한 클래스. text 함수중 lower함수에 대한 클래스.
 * 
 */
public class LOWER extends Function {
    /** 함수의 파라미터 형들을 저장하기 위해서 저장하는 배열 */
    private static final int[] paramClasses = { 1 };

    public LOWER() {
        setparamDefIndex((byte) 11);
        setParamTypeIndex((byte) 12);
    }

    /**
     * 영어 문자열을 모두 소문자로 바꿔주는 함수.
     * 
     * @param str
     *            소스 문자열
     * @return 소문자로 바뀐 결과 문자열
     */
    public final static synchronized String lower(final String str) {
        // toLowerCase() without a Locale follows the JVM default locale, so the result for some
        // letters depends on that setting. A null str throws, and get reports that as error 2.
        return str.toLowerCase();
    }

    protected final Object get(CVBook cvBook, final Object[] operands,
            final int sheet, final int rowIndex, final int col,
            final int existRow, final int existCol,
            final byte option, final boolean isArrayCalc) {
        try {
            StringParamConverter paramConvertor = getStringParamConverter(cvBook);
            paramConvertor.init(sheet, rowIndex, col);

            return lower(CVFuncUtility
                    .confirmNormalText(paramConvertor
                            .getStringValue(operands[0])));
        } catch (FunctionException e) {
            // A FunctionException keeps its own error type. Every other failure, including a null
            // operand, becomes error 2.
            return new CVErr(e.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            return new CVErr((byte) 2);
        }
    }

    /**
     * 함수의 파라미터 형들을 반환한다.
     */
    public int[] getParamClasses() {
        return paramClasses;
    }

    /**
     * 이 함수로 계산된 결과값의 종류를 반환한다.
     */
    public int getReturnClass() {
        return 1;
    }

    public boolean isPositionCalculatable() {
        return true;
    }

}
