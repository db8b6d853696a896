/*
 * Converts a positive whole number into spelled-out digit text, and works only when the workbook
 * locale is exactly Korea, Japan or China. get first checks the locale and both operands. It then
 * splits the number into decimal digits on a stack and builds the text by popping them from most
 * to least significant. Types 1 and 2 use row 0 or row 1 of the three static tables: they add a
 * place unit inside each four-digit group and a group unit after each group that wrote something.
 * Type 3 writes the row-0 character of each digit with no units.
 */
package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.formula.MissArg;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.base.util.CVBaseUtility;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.formula.ParamConverter;
import com.tf.cvcalc.doc.func.Function;

import java.util.Locale;
import java.util.Stack;

/**
 * numberstring 함수에 대한 클래스. numberstring 함수에 대한 클래스.
 * 
 */
public class NUMBERSTRING extends Function {
    /*
     * 한국어 사용자 정의 함수
     * 
     * =명세= NUMBERSTRING(number, type type1 : 한글(기본) type2 : 한자 type3 : 한글(금액)
     */

    /** 함수의 파라미터 형들을 저장하기 위해서 저장하는 배열 */
    private static final int[] paramClasses = { 1, 1 };

    /** 숫자 문자 (한글, 한자) */
    final static char[][] literal = { { '\uc601', '\uc77c', '\uc774', '\uc0bc', '\uc0ac', '\uc624',
            '\uc721', '\uce60', '\ud314', '\uad6c' },
            { '\uf9b2', '\u58f9', '\u8cb3', '\uf96b', '\u56db', '\u4e94', '\uf9d1', '\u4e03', '\u516b',
                    '\u4e5d' } };

    /** 한국어 inSeries */
    final static char[][] inSeries = { { '\uc77c', '\uc2ed', '\ubc31', '\ucc9c' },
            { '\u58f9', '\uf973', '\u767e', '\u9621' } };

    /** 한국어 outSeries */
    final static char[][] outSeries = { { '\uc77c', '\ub9cc', '\uc5b5', '\uc870', '\uacbd' },
            { '\u58f9', '\u842c', '\u5104', '\u5146', '\u4eac' } };

    public NUMBERSTRING() {
        setparamDefIndex((byte) 104);
        setParamTypeIndex((byte) 34);
    }

    protected Object get(CVBook cvBook, final Object[] operands, final int sheet,
            final int rowIndex, final int col, final int existRow,
            final int existCol, final byte option, final boolean isArrayCalc) {
        /*
         * local variables
         */
        Object retVal = null;

        /*
         * 1. PERMIT - 동작 국가가 기본 언어에 영향을 받는가? only - [KOREAN, CHINESE, JAPANESE]
         */
        final Locale locale = CVBaseUtility.getLocale(cvBook.getLocaleIndex());
        // Locale.equals compares the whole locale, so a matching language with a different country
        // still fails with error 4, before any operand is looked at.
        if (!locale.equals(Locale.KOREA) && !locale.equals(Locale.JAPAN)
                && !locale.equals(Locale.CHINA)) {
            return new CVErr((byte) 4);
        }

        /*
         * 2. TYPE - type이 없으면 오류
         */
        if (operands[1] instanceof MissArg) {
            // This check comes before the number check, so a missing type gives error 5 even when
            // the number is missing too.
            return new CVErr((byte) 5);
        }

        /*
         * 3. STRING으로의 반환 - 반환되는 형은 오직 문자열만이다
         */
        if (operands[0] instanceof MissArg) {
            // A missing number returns an empty string without checking the type's range.
            return "";
        }

        /*
         * 4. 계산 시작
         */

        Object original = operands[0];
        Object type = operands[1];

        try {
            /*
             * 1. original
             */
            boolean date1904 = cvBook.getOptions().is1904Date();
            long number = longValue(ParamConverter.typeToDouble(cvBook, date1904, false, original));
            // Negative numbers give error 5 and zero gives an empty string, so the digit stack
            // below is never empty.
            if (number < 0) {
                return new CVErr((byte) 5);
            } else if (number == 0) {
                return "";
            }

            /*
             * 2. type
             */
            long typeLong = longValue(ParamConverter.typeToDouble(cvBook, date1904, false, type));
            // Only types 1, 2 and 3 pass. Because the number is checked first, a zero number
            // returns "" even with an invalid type.
            if (typeLong <= 0 || typeLong >= 4) {
                return new CVErr((byte) 5);
            }

            /*
             * 3. make stack
             */
            Stack stack = new Stack();
            // Digits are pushed least significant first, so pops yield the most significant first;
            // for example, 305 pushes 5, 0, 3.
            while (number > 0) {
                stack.push((byte) (number % 10));
                number /= 10;
            }

            /*
             * 4. control
             */
            StringBuilder stringBuilder = new StringBuilder();
            if (typeLong == 1 || typeLong == 2) // 한글, 한자
            {
                // Type 1 selects table row 0 and type 2 selects row 1.
                byte languageCode = (byte) (typeLong - 1);
                byte inSeriesCursor;
                // The cursors locate the leading digit: outSeriesCursor is its four-digit group
                // counted from the right starting at 0, and inSeriesCursor is its place in that
                // group (0 for ones up to 3 for thousands). 12345 has 5 digits, so it starts at
                // group 1, place 0.
                byte outSeriesCursor = (byte) (stack.size() / 4);

                inSeriesCursor = (byte) ((stack.size() % 4) - 1 /* 규칙 1 */);
                // When the digit count is a multiple of 4 the place comes out as -1, so it wraps
                // to place 3 of the group below; 1234 gives 4 / 4 = 1 and 4 % 4 - 1 = -1, which
                // becomes group 0, place 3.
                if (inSeriesCursor < 0) {
                    inSeriesCursor = 3;
                    --outSeriesCursor;
                }

                if (outSeriesCursor < 0) {
                    return new CVErr((byte) 5);
                }

                // Tracks whether the current group wrote anything, so an all-zero group gets no
                // group unit. For 100000000 this writes 1 and the group-2 unit, then nothing for
                // the eight zeros.
                boolean isAppended = false;

                while (!stack.isEmpty()) {
                    byte nextNumber = (Byte) stack.pop();

                    /*
                     * INSERT
                     */
                    if (nextNumber != 0) {
                        // 규칙 2
                        if (nextNumber != 1 || inSeriesCursor == 0) {
                            // A digit 1 is written only in the ones place and is dropped before
                            // ten, hundred or thousand units. So 10 becomes just the place-1 unit,
                            // and 11 becomes that unit followed by the 1 character. Zero digits
                            // write nothing at all.
                            stringBuilder.append(literal[languageCode][nextNumber]);
                            isAppended = true;
                        }

                        // 규칙 1
                        if (inSeriesCursor != 0) {
                            stringBuilder.append(inSeries[languageCode][inSeriesCursor]);
                            isAppended = true;
                        }
                    }

                    /*
                     * EXIST POINT
                     */
                    if (inSeriesCursor == 0) { // 규칙 3
                        // At a group's ones place the group unit is added, except for group 0 or a
                        // group that wrote nothing. The cursors then move to place 3 of the next
                        // lower group. For 12345 the output is 1, the group-1 unit, then 2, 3 and
                        // 4 each followed by its place unit, and a bare 5.
                        if (isAppended && outSeriesCursor > 0) {
                            // 규칙 2
                            stringBuilder.append(outSeries[languageCode][outSeriesCursor]);
                            isAppended = false;
                        }

                        inSeriesCursor = 3;
                        --outSeriesCursor;
                    } else {
                        --inSeriesCursor;
                    }
                }

                retVal = stringBuilder.toString();

            } else if (typeLong == 3) {
                /*
                 * 한글로 쓰기 : 금액
                 */

                while (!stack.isEmpty()) {
                    // Type 3 writes one row-0 character per digit, zeros included, so 105 gives
                    // three characters.
                    stringBuilder.append(literal[0][(Byte) stack.pop()]);
                }

                retVal = stringBuilder.toString();

            } else {
                return new CVErr((byte) 5);
            }

        } catch (FunctionException e) {
            // A FunctionException keeps its own error type. Any other throwable gives error 2 and
            // prints a stack trace only in debug mode.
            return new CVErr(e.getErrorType());

        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            return new CVErr((byte) 2);
        }

        return retVal;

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

    /**
     * 이 함수의 부분값들의 계산된 값이 재조립하여 하나의 값으로 만들어질 수 있음을 알려준다.
     */
    public boolean isPositionCalculatable() {
        return true;
    }

}
