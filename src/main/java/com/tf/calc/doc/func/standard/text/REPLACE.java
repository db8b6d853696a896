package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;

/**
 * 입력된 문자열의 일부를 다른 문자열과 치환시켜 주는 함수. 입력된 문자열의 일부를 다른 문자열과 치환시켜 주는 함수.
 * 
 */
public class REPLACE extends Function {
    /** 함수의 파라미터 형들을 저장하기 위해서 저장하는 배열 */
    private static final int[] paramClasses = { 1, 1, 1, 1 };

    public REPLACE() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 23);
        setParamTypeIndex((byte) 16);
    }

    /**
     * 입력된 문자열의 일부를 다른 문자열로 치환하는 함수.
     * 
     * @param source
     *            소스 문자열
     * @param start
     *            시작 문자의 위치
     * @param num
     *            교체할 문자의 수
     * @param repStr
     *            교체할 문자열
     * @return 교체된 결과 문자열
     * @throws FunctionException
     */
    public final static String replace(String source, int start, int num, String repStr)
            throws FunctionException {

        try {
            if (start < 0 || num < 0) {
                throw new FunctionException((byte) 2);
            }

            // A start past the end appends repStr to the whole source, so "abc" with start 4 gives
            // "abc" + repStr.
            if (source.length() < start) {
                return source + repStr;
            }

            // start is 1-based. A start of 0 passes the check above but becomes -1 here, so
            // substring fails and the result is error 2.
            start--;

            StringBuffer resultBuf = new StringBuffer();
            resultBuf.append(source.substring(0, start));
            resultBuf.append(repStr);

            // Characters from start + num onward are kept. If that position is past the end,
            // nothing follows repStr. replace("abcdef", 2, 3, "X") gives "a" + "X" + "ef" =
            // "aXef".
            if (num < source.length() - start) {
                resultBuf.append(source.substring(start + num));
            }
            return resultBuf.toString();
        } catch (Exception e) {
            throw new FunctionException((byte) 2);
        }
    }

    protected final Object get(CVBook cvBook, final Object[] operands, final int sheet,
            final int rowIndex, final int col, final int existRow,
            final int existCol, final byte option, final boolean isArrayCalc) {
        try {
            StringParamConverter paramConvertor = getStringParamConverter(cvBook);
            paramConvertor.init(sheet, rowIndex, col);

            String srcStr = CVFuncUtility.confirmNormalText(paramConvertor
                    .getStringValue(operands[0]));

            DoubleParamConverter doubleParamConvertor = getDoubleParamConverter(cvBook);
            doubleParamConvertor.init(sheet, rowIndex, col);

            // Start and length are cut to int here, and replace checks their range afterwards.
            int start = intValue(doubleParamConvertor.getDoubleValue(operands[1]));
            int length = intValue(doubleParamConvertor.getDoubleValue(operands[2]));

            return replace(srcStr, start, length, CVFuncUtility.confirmNormalText(paramConvertor
                    .getStringValue(operands[3])));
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
     * The text arguments at positions 0 and 3 default to an empty string. The start and count
     * default to MISS_ARG_AS_ZERO.
     */
    public Object getMissArg(int position) {
        if (position == 0 || position == 3) {
            return "";
        } else {
            return MISS_ARG_AS_ZERO;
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
