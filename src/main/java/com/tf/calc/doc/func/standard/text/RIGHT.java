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
 * 주어지는 문자열에서 원하는 갯수만큼만 오른쪽 끝에서부터 차례로 추출해서 반환하는 함수. 주어지는 문자열에서 원하는 갯수만큼만 오른쪽 끝에서부터 차례로 추출해서 반환하는 함수. cell 같은 것으로 넘어오는
 * 문자열이 두글자라고 한다면 그 문자열의 끝부터 counts 만큼만 잘라내서 그 안의 문자만을 반환한다. 만약 counts 숫자가 문자열의 길이를 넘어서서 그 이상이라면 그냥 문자열을
 * 반환해 주면 된다.
 * 
 */
public class RIGHT extends Function {
    /** 함수의 파라미터 형들을 저장하기 위해서 저장하는 배열 */
    private static final int[] paramClasses = { 1, 1 };

    public RIGHT() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 21);
        setParamTypeIndex((byte) 13);
    }

    /**
     * 입력된 문자열에서 오른쪽에서부터 특정 길이의 문자열을 추출해 내는 함수.
     * 
     * @param source
     *            소스 문자열
     * @param counts
     *            문자열 추출 길이
     * @return 추출된 문자열
     * @throws FunctionException
     */
    public final static synchronized String right(String source, int counts)
            throws FunctionException {

        try {
            // A count above the length returns the whole source unchanged.
            if (counts > source.length()) {
                return source;
            }

            // This takes the last counts characters: right("hello", 3) is "llo", and a count of 0
            // gives "". A negative count puts the start index past the length, so substring throws
            // and the result is error 2.
            return source.substring(source.length() - counts);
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

            // With only one operand, one character is taken.
            int count = 1;

            if (operands.length == 2) {
                DoubleParamConverter doubleParamConvertor = getDoubleParamConverter(cvBook);
                doubleParamConvertor.init(sheet, rowIndex, col);

                count = intValue(doubleParamConvertor.getDoubleValue(operands[1]));
            }

            return right(srcStr, count);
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
     * A missing text argument becomes an empty string, and a missing count becomes
     * MISS_ARG_AS_ZERO.
     */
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
