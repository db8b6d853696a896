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
 * 문자열을 주어진 숫자만큼 반복을 하여 반환하는 함수. 문자열을 주어진 숫자만큼 반복을 하여 반환하는 함수.
 * 
 */
public class REPT extends Function {
    /** 함수의 파라미터 형들을 저장하기 위해서 저장하는 배열 */
    private static final int[] paramClasses = { 1, 1 };

    public REPT() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 24);
        setParamTypeIndex((byte) 13);
    }

    /**
     * 입력된 문자열을 일정 숫자만큼 반복시켜주는 함수. 결과는 최대 255자 이내로 반복 횟수가 줄어든다.
     * 
     * @param source
     *            소스 문자열
     * @param rep
     *            반복할 횟수
     * @return 반복된 결과 문자열
     * @throws FunctionException
     */
    public final static synchronized String rept(String source, int rep) throws FunctionException {

        try {
            if (rep < 0) {
                throw new FunctionException((byte) 2);
            }

            int strlen = source.length();
            // This limit is tested on the requested count before the 255 cap. Asking for more than
            // 32767 characters is therefore error 2, even though the capped result would be
            // shorter.
            if (strlen * rep > 32767) {
                throw new FunctionException((byte) 2);
            }

            // An empty source yields an empty string for any non-negative count. Returning here
            // also keeps the division below from dividing by zero.
            if (strlen == 0) {
                return "";
            }

            // The result is capped at 255 characters by keeping only whole copies. "abc" with rep
            // 100 gives 255 / 3 = 85 copies. "ab" with rep 200 gives 127 copies, which is 254
            // characters. A source over 255 characters gives an empty string.
            rep = Math.min(255 / strlen, rep);

            StringBuffer result = new StringBuffer(strlen * rep);
            for (int i = 0; i < rep; i++) {
                result.append(source);
            }

            return result.toString();
        } catch (FunctionException e) {
            // Only FunctionException is caught here. Other failures reach get, which reports them
            // as error 2.
            throw e;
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
            int repeatc = intValue(doubleParamConvertor.getDoubleValue(operands[1]));

            return rept(srcStr, repeatc);
        } catch (FunctionException e) {
            return new CVErr(e.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            return new CVErr((byte) 2);
        }
    }

    public Object getMissArg(int position) {
        if (position == 0) {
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
