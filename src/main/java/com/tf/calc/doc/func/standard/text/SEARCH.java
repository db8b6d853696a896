/*
 * Finds the 1-based position where a pattern first matches inside a source string, starting from a
 * given position, with case folded only for ASCII letters. get converts the find text, the source
 * and the optional start number, and checks that the start lies within the source. It then calls
 * search and turns a result of -1 into error code 2. search tries each start position in turn and
 * walks the pattern against the source: '?' matches one character, '*' matches a run, and '~'
 * takes the next pattern character literally. When a SearchResult is passed, search also records
 * where the match starts and ends.
 */
package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.base.util.CodeUtils;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.CVFuncUtility;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.StringParamConverter;

/**
 * 문자열중 첫번째, n번째 등의 문자나 문자열을 찾아주는 함수. 문자열중 첫번째, n번째 등의 문자나 문자열을 찾아주는 함수.
 * 
 */
public class SEARCH extends Function {
    /** 함수의 파라미터 형들을 저장하기 위해서 저장하는 배열 */
    private static final int[] paramClasses = { 1, 1, 1 };

    public SEARCH() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 19);
        setParamTypeIndex((byte) 15);
    }

    /**
     * Only a–z are folded to upper case, so any other letter, such as an accented one, must match
     * its case exactly.
     */
    private static boolean isEqual(final char c1, final char c2) {
        char c11 = (c1 >= 'a' && c1 <= 'z') ? (char) (c1 - 'a' + 'A') : c1;
        char c22 = (c2 >= 'a' && c2 <= 'z') ? (char) (c2 - 'a' + 'A') : c2;

        if (c11 == c22) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * source안에서 pattern을 찾는다. '?', '*' 와일드카드와 '~' 이스케이프를 지원한다.
     * 
     * @param sr
     *            결과 정보를 포함하는 구조체
     * @param pattern
     *            찾고 있는 문자열
     * @param source
     *            원점인 문자열
     * @param from
     *            검색 시작 위치
     * @return 찾은 위치(1부터 시작), 없으면 -1. sr이 있으면 부분 문자열의 범위를 설정한다.
     */
    public final static int search(SearchResult sr, String pattern, String source, int from) {
        int d1;
        int sourceIndex;
        int patternIndex;
        char[] pat = pattern.toCharArray();
        char[] src = source.toCharArray();
        int patlen = pattern.length();
        int srclen = source.length();

        // The result is reset first, so a failed search leaves both positions at -1.
        if (sr != null) {
            sr.init();
        }

        // Each candidate start sourceIndex (0-based, beginning at from - 1) gets one walk. During
        // the walk patternIndex and the source cursor d1 advance together. There is no
        // backtracking, so each '*' is tried one way only.
        for (sourceIndex = from - 1; sourceIndex < srclen; sourceIndex++) {
            patternIndex = 0;
            d1 = sourceIndex;

            // The walk also stops when the source runs out; the check after the loop then decides
            // whether what is left of the pattern still counts as a match.
            while (patternIndex < patlen && d1 < srclen) {
                if (pat[patternIndex] == '?') {
                    patternIndex++;
                    d1++;
                } else if (pat[patternIndex] == '~') {
                    try {
                        // The character after '~' must equal the source character exactly, with no
                        // case folding. If '~' is the last pattern character, the index access
                        // throws and the catch just skips the '~'.
                        if (pat[patternIndex + 1] == src[d1]) {
                            patternIndex += 2;
                            d1++;
                        } else {
                            break;
                        }
                    } catch (Exception e) {
                        patternIndex++;
                    }
                } else if (pat[patternIndex] == '*') {
                    patternIndex++;
                    // Runs of '*' are skipped together. A result equal to patlen is treated as
                    // "only stars were left", which matches the rest of the source from this
                    // start.
                    patternIndex = CodeUtils.findNotMatchCharIndex(pat, patternIndex, '*');

                    if (patternIndex == patlen) {
                        if (sr != null) {
                            sr.startIndex = sourceIndex + 1;
                            sr.endIndex = srclen;
                        }
                        return sourceIndex + 1;
                    }

                    // *과 * 사이의 문자를 찾아준다.
                    if (pat[patternIndex] == '?') {
                        patternIndex++;
                        d1++;
                    } else if (pat[patternIndex] == '~') {
                        try {
                            if (pat[patternIndex + 1] == src[d1]) {
                                patternIndex += 2;
                                d1++;
                            } else {
                                break;
                            }
                        } catch (Exception e) {
                            patternIndex++;
                        }
                    } else {
                        // Any other character after the stars moves d1 to the first exactly equal
                        // source character without consuming the pattern character. The next pass
                        // then compares the two with isEqual and advances both. For "o*w" in
                        // "hello world", 'o' matches at index 4, this scan stops d1 at 6 on 'w',
                        // and the next pass moves d1 to 7.
                        while (src[d1] != pat[patternIndex]) {
                            d1++;

                            if (d1 == srclen) {
                                break;
                            }
                        }
                    }
                } else if (!isEqual(pat[patternIndex], src[d1])) {
                    break;
                } else {
                    patternIndex++;
                    d1++;
                }
            }

            // The match succeeds when nothing but '*' remains in the pattern. endIndex is d1, the
            // 0-based index just past the match, so "o*w" gives 5 and 7. It is srclen when
            // trailing stars were left unconsumed.
            int index = CodeUtils.findNotMatchCharIndex(pat, patternIndex, '*');
            if (patlen == index) {
                if (sr != null) {
                    sr.startIndex = sourceIndex + 1;

                    if (index != patternIndex) {
                        sr.endIndex = srclen;
                    } else {
                        sr.endIndex = d1;
                    }
                }
                return sourceIndex + 1;
            }
        }

        // Reached when no start matches, which includes every call where from exceeds the source
        // length.
        return -1;
    }

    public final static int search(String pattern, String source, int from) {
        return search(null, pattern, source, from);
    }

    protected final Object get(CVBook cvBook, final Object[] operands, final int sheet,
            final int rowIndex, final int col, final int existRow,
            final int existCol, final byte option, final boolean isArrayCalc) {
        /*
         * 변수 선언
         */
        String find = null;
        String source = null;
        // Stays 1 when only two operands are given.
        int startNum = 1;
        Object retVal = null;

        try {
            /*
             * 파라미터 정리
             */
            StringParamConverter paramConvertor = getStringParamConverter(cvBook);
            paramConvertor.init(sheet, rowIndex, col);
            find = CVFuncUtility.confirmNormalText(paramConvertor.getStringValue(operands[0]));
            source = CVFuncUtility.confirmNormalText(paramConvertor.getStringValue(operands[1]));

            if (operands.length == 3) {
                DoubleParamConverter paramConvertor2 = getDoubleParamConverter(cvBook);
                paramConvertor2.init(sheet, rowIndex, col);
                startNum = intValue(paramConvertor2.getDoubleValue(operands[2]));
            }

            // The start must lie between 1 and the source length, so an empty source always gives
            // error 2.
            if (startNum <= 0 || startNum > source.length()) {
                return new CVErr((byte) 2);
            }

            /*
             * 계산
             */
            int resultNumber = search(find, source, startNum);
            retVal = resultNumber == -1 ? (Object) new CVErr((byte) 2) : new Double(
                    resultNumber);
        } catch (FunctionException e) {
            return new CVErr(e.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            return new CVErr((byte) 2);
        }

        /*
         * 반환
         */
        return retVal;
    }

    public Object getMissArg(int position) {
        // A missing start becomes MISS_ARG_AS_ZERO; a missing find text or source becomes an empty
        // string.
        if (position == 2) {
            return MISS_ARG_AS_ZERO;
        }
        return "";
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

    /**
     * 검색의 결과중에 시작되는 index위치와 마지막 끝나는 index위치등을 가지고 있는 자료구조. 예: source:
     * 소스문자열hello world pattern: 찾을문자o*w 일 때 저장되는 결과값: startIndex = 5, endIndex = 7
     */
    public static class SearchResult {

        /**
         * The 1-based position of the first matched character, or -1 after init.
         */
        public int startIndex;
        /**
         * The 0-based index just past the last matched character, which equals the 1-based
         * position of that character; -1 after init.
         */
        public int endIndex;

        public void init() {
            startIndex = -1;
            endIndex = -1;
        }

    }

}
