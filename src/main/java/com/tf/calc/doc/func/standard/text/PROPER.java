package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;

/**
 * 주어진 문자열을 영어의 대문자와 소문자 결합으로 바꾸는 함수를 구현한 클래스. 주어진 문자열을 영어의 대문자와 소문자 결합으로 바꾸는 함수를 구현한 클래스.
 * 
 */
public class PROPER extends Function {
    /** 함수의 파라미터 형들을 저장하기 위해서 저장하는 배열 */
    private static final int[] paramClasses = { 1 };

    public PROPER() {
        setparamDefIndex((byte) 11);
        setParamTypeIndex((byte) 12);
    }

    /**
     * 영어 문자열을 대문자와 소문자의 결합 형태로 바꾸어주는 함수.
     * 
     * @param str
     *            입력 소스 문자열
     * @return 대소문자가 결합된 형태의 문자열
     * @throws FunctionException
     */
    public final static synchronized String proper(String str) throws FunctionException {

        try {
            // An empty string is returned as is. A null str fails here and becomes error 2.
            if (str.length() == 0) {
                return "";
            }

            char[] chars = str.toLowerCase().toCharArray();
            chars[0] = Character.isDigit(chars[0]) ? chars[0] : Character.toUpperCase(chars[0]);

            for (int i = 0; i < chars.length - 1; i++) {
                // The whole string was lowercased, so a letter ends up capitalized only if it is
                // first or follows a non-letter, digits included. "abc-def 2nd" becomes "Abc-Def
                // 2Nd".
                if (!Character.isLetter(chars[i]) && Character.isLetter(chars[i + 1])) {

                    chars[i + 1] = Character.isDigit(chars[i + 1]) ? chars[i + 1] : Character
                            .toUpperCase(chars[i + 1]);
                }
            }

            return new String(chars);
        } catch (Exception e) {
            // Any runtime failure, such as a null str, is reported as error 2.
            throw new FunctionException((byte) 2);
        }
    }

    protected final Object get(CVBook cvBook, final Object[] operands, final int sheet,
            final int rowIndex, final int col, final int existRow,
            final int existCol, final byte option, final boolean isArrayCalc) {
        try {
            StringParamConverter paramConvertor = getStringParamConverter(cvBook);
            paramConvertor.init(sheet, rowIndex, col);

            return proper(CVFuncUtility.confirmNormalText(paramConvertor
                    .getStringValue(operands[0])));
        } catch (FunctionException e) {
            return new CVErr(e.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            return new CVErr((byte) 2);
        }
    }

    /**
     * 이 함수의 파라미터 형들을 반환한다.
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

    /**
     * 이 함수의 부분값들의 계산된 값이 재조립하여 하나의 값으로 만들어질 수 있음을 알려준다.
     */
    public boolean isPositionCalculatable() {
        return true;
    }

}
