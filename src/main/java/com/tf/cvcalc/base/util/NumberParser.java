/*
 * Turns a cell's typed characters into a double and, when a format manager is given, picks the
 * display format index that matches how the number was written. parse walks the input once. It
 * copies digits, sign, decimal point and exponent into a scratch buffer while tracking currency
 * signs, grouping separators, parentheses and a percent sign, and throws NumberFormatException on
 * any layout it does not accept. It then rebuilds the text with at most 15 significant digits,
 * padding dropped digits with zeros, and converts it. Finally it negates a parenthesized value,
 * calls setFormatIndex and divides by 100 for percent. Results are read back through getNumber and
 * getFormat.
 */
package com.tf.cvcalc.base.util;

import com.tf.common.i18n.TFLocale;
import com.tf.cvcalc.base.format.FormatStrMgr;
import com.tf.cvcalc.base.format.FormulaSymbols;
import com.tf.cvcalc.base.format.InternalFormats;
import com.tf.cvcalc.base.format.ParseUtils;

import java.text.NumberFormat;
import java.util.Locale;

public class NumberParser
{
    private static final NumberFormat m_format = NumberFormat.getNumberInstance(Locale.getDefault());

    /**
     * Written by parse, then possibly negated for parentheses and divided by 100 for percent
     * before parse returns.
     */
    private double m_value = 0;
    /**
     * Set only by setFormatIndex, so it keeps its earlier value when parse runs without a manager.
     */
    private short m_formatIndex = 0;

    /**
     * setFormatIndex sets this to true when the input had a closing parenthesis pair, a currency
     * sign or grouping separators.
     */
    private boolean m_bCurrencyFormat = true;
    /**
     * Supplies the decimal separator, the grouping separator, the currency symbol and the symbol's
     * position that parse compares the input against.
     */
    private FormulaSymbols m_symbols = new FormulaSymbols();

    /**
     * Called at each currency sign. It passes only if no sign was seen yet and the buffer is empty
     * or holds just the +/- sign. So "$5" and "-$5" pass, while "$$5" and "5$" throw.
     */
    private void confirmUnary(boolean bNumber, int nUnaryIndex, int nNumLen) {

        // 하나 이상의 단항 연산자가 있다는 걸 의미하므로 오류 처리
        if (nUnaryIndex != -1) {
            throw new NumberFormatException();
        }

        // 음수나 양수 기호 이전에 다른 문자열이 존재하면 오류 처리
        if (bNumber) {
            nNumLen -= 1;
        }
        if (nNumLen != 0) {
            throw new NumberFormatException();
        }
    }

    /**
     * nThrough 인덱스까지 탐색하며 첫 숫자 문자의 위치를 구한다.
     * 
     * @param num
     * @param nThrough
     * @return 숫자 문자가 없을 경우 -1 리턴
     */
    private int getFirstNumberCharIndex(char[] num, int nThrough) {
        // Reads indexes 0 through nThrough inclusive, so nThrough must be a valid index of num.
        for (int i = 0; i <= nThrough; i++) {
            if (Character.isDigit( num[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 현재 위치부터 통화기호와 동일한지 판단한다.
     * 
     * @param chars
     * @param pos
     * @return
     */
    private boolean isCurrencySymbol(char[] chars, int pos) {
        String symbol = m_symbols.getCurrencySymbol();
        int size = symbol.length();
        // Compares the input from pos with the currency symbol one character at a time. When the
        // application locale is Korea, Japan or Traditional Chinese, a typed backslash is first
        // replaced by that locale's currency character, so it can match the symbol.
        for (int i = 0; i < size; i++) {
            char current = chars[pos];
            if (current == '\\') {
                Locale l = TFLocale.getApplicationLocale();
                if (l.equals(Locale.KOREA)) {
                    current = '\u20a9';
                } else if (l.equals(Locale.JAPAN)) {
                    current = '\u00a5';
                } else if (l.equals(Locale.TRADITIONAL_CHINESE)) {
                    current = '\uffe5';
                }
            }
            if (pos < chars.length && (current == symbol.charAt(i))) {
                pos++;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * nThrough 인덱스까지의 첫 숫자 문자가 0이 아닌지 확인해서 그룹 구분자가 유효한지 판단한다.
     * 
     * @param num
     * @param nThrough
     * @return boolean 유효 무효 체크 리턴
     */
    private boolean isValidGroupSeperateCondition(char[] num, int nThrough) {

        // 첫번째 문자열이 구분자인 경우는 무조건 false 리턴
        if (nThrough == 0) {
            return false;
        }

        int pos;
        int nNextIndex = getFirstNumberCharIndex( num, nThrough);
        if (nNextIndex != -1) {
            pos = nNextIndex;
        } else {
            return false;
        }

        // Valid only when the first buffered digit is non-zero. "01,000" buffers "01" and is
        // rejected, while "1,000" passes.
        if (num[pos] != '0') {
            return true;
        }
        return false;
    }

    /**
     * 서식 인덱스를 설정한다. 1,000의 경우는 #,##0 로 반환한다.
     * 
     * @param mgr
     * @param nUnaryIndex
     * @param nDepth
     * @param p
     * @throws NumberFormatException
     */
    private void setFormatIndex(FormatStrMgr mgr, char[] chaNum, int nUnaryIndex, int nDepth, boolean p,
            boolean bDecimal, boolean bGP, boolean bE) throws NumberFormatException {
        // Precedence: exponent input first, then percent, then plain numbers with or without
        // grouping, and only then currency forms.
        if (bE) {
            m_formatIndex = 11;
        }
        else if (p) {
            if (nUnaryIndex != -1) {
                // A percent value that also carries a currency sign is rejected.
                throw new NumberFormatException();
            } else {
                if (bDecimal) {
                    m_formatIndex = 10;
                } else {
                    m_formatIndex = 9;
                }
            }
        }
        else if (nUnaryIndex == -1) {
            if (bGP) {
                if (bDecimal) {
                    m_formatIndex = 4;
                } else {
                    m_formatIndex = 3;
                }
            } else {
                m_formatIndex = 0;
            }
        } else {

            // nUnaryIndex indexes the raw input that parse passes in, so this reads the actual
            // sign character found there.
            if (chaNum[nUnaryIndex] == '$') {
                if (bDecimal) {
                    m_formatIndex = mgr.findIndex("\\$#,##0.00_);[Red]\\(\\$#,##0.00\\)");
                } else {
                    m_formatIndex = mgr.findIndex("\\$#,##0_);[Red]\\(\\$#,##0\\)");
                }
            } else if (isCurrencySymbol( chaNum, nUnaryIndex)) {
                InternalFormats internal = new InternalFormats();

                String sf;
                if (bDecimal) {
                    sf = internal.getCurrencyFormatWithDecimalPoint();
                } else {
                    sf = internal.getCurrencyFormatWithoutDecimalPoint();
                }
                m_formatIndex = mgr.findIndex(sf);
            } else if (chaNum[nUnaryIndex] == '\\') {
                if (bDecimal) {
                    m_formatIndex = mgr.findIndex("\\\\#,##0.00_);[Red]\\(\\\\#,##0.00\\)");
                } else {
                    m_formatIndex = mgr.findIndex("\\\\#,##0_);[Red]\\(\\\\#,##0\\)");
                }
            } else {
                throw new NumberFormatException();
            }
        }
        // True when the input had a matched parenthesis pair, a currency sign or grouping.
        m_bCurrencyFormat = nDepth == 2 || nUnaryIndex != -1 || (bGP);
    }

    public short getFormat() {
        return m_formatIndex;
    }

    public double getNumber() {
        return m_value;
    }

    public void parse(FormatStrMgr mgr, char[] num) throws NumberFormatException {
        try {
            // Scratch buffer of accepted characters: digits, sign, '.', 'e' and the exponent sign.
            // Each one consumes at least one input character, so the buffer never outgrows the
            // input.
            char[] num1 = new char[num.length];

            int nUnaryIndex = -1, nDepth = 0, i;
            // 'i' : formula string index
            // 'nNumLen' : num1 string length
            // 'nEIndex' : exponential index
            // 'nPIndex' : percent index
            int nNumLen = 0, nEIndex = -1, nNumSuffix = 0, nPIndex = -1;
            char chaResult;
            // nDecimalPointIndex stores the significant-digit count at the decimal point.
            // nNumSuffix counts significant mantissa digits, ignoring leading zeros. nExNum counts
            // exponent digits after their leading zeros.
            int nDecimalPointIndex = -1;
            boolean blnExNotZero = false, bSignificantNum = false;
            boolean bNegative = false, bDecimal = false, bGP = false;
            int nExNum = 0;
            
            for (i = 0; i < num.length;) {
                // Each character is folded to half-width before testing, so full-width digits and
                // signs parse like ASCII ones.
                chaResult = CodeUtils.toHalfWidthChar( num[i]);

                // 0 ~ 9
                if (ParseUtils.isNumberChar( chaResult)) {
                    // nDepth is 2 only after a closing parenthesis, and no digit may follow one.
                    if (nDepth == 2) {
                        // ($12)
                        throw new NumberFormatException();
                    } else if (nEIndex > -1) {
                        // Exponent leading zeros are buffered but not counted, and more than three
                        // counted digits throw. "1e0005" counts one digit, but "1e1000" counts
                        // four and is rejected.
                        if (!blnExNotZero && chaResult == '0') {
                        } else {
                            blnExNotZero = true;
                            nExNum += 1;
                        }

                        if (nExNum > 3) {
                            throw new NumberFormatException();
                        } else {
                            num1[nNumLen++] = chaResult;
                        }
                    } else {
                        // Mantissa leading zeros are buffered but not counted. Only the first 15
                        // significant digits are buffered. For "12345678901234567" the buffer
                        // holds 15 digits while nNumSuffix reaches 17, and the rebuild below
                        // restores the two missing positions.
                        if (!bSignificantNum && chaResult == '0') {
                        } else {
                            bSignificantNum = true;
                            nNumSuffix += 1;
                        }

                        if (nNumSuffix <= 15) {
                            num1[nNumLen++] = chaResult;
                        }
                    }
                    i += 1;
                }
                // decimal separate
                else if (chaResult == m_symbols.getDecimalSeperator()) {
                    if (bDecimal) { // decimal separate duplicated
                        throw new NumberFormatException();
                    } else {
                        // The point is buffered only while fewer than 15 significant digits were
                        // seen. Past that, every later digit is dropped anyway.
                        if (nNumSuffix < 15) {
                            num1[nNumLen++] = '.';
                        }
                    }
                    bDecimal = true;
                    // Lets the rebuild tell how many integer digits were dropped.
                    nDecimalPointIndex = nNumSuffix;
                    i += 1;
                }
                // group separate
                else if (chaResult == m_symbols.getGroupingSeperator()) {
                    // A separator needs a significant digit before it, so ",100" and "0,100"
                    // throw.
                    if (bSignificantNum == false) { // .10
                        throw new NumberFormatException();
                    } else {
                        i += 1;
                        if (!isValidGroupSeperateCondition( num1, nNumLen)) { // 1.는 유효하지 않다.
                            throw new NumberFormatException();
                        } else {
                            // The next three input characters must be digits, and they are copied
                            // straight into the buffer.
                            for (int j = 0; j < 3; j++) {
                                chaResult = CodeUtils.toHalfWidthChar( num[i]);
                                if (ParseUtils.isNumberChar( chaResult)) {
                                    num1[nNumLen++] = chaResult;
                                    i++;
                                } else {
                                    throw new NumberFormatException(); // .12 or . 12. or .1x
                                }
                            }
                            bGP = true;
                        }
                    }
                }

                // dollar
                else if (chaResult == '$') {
                    // if has unary operator
                    confirmUnary( bNegative, nUnaryIndex, nNumLen);
                    // Remembers where the sign sits in the raw input, for setFormatIndex.
                    nUnaryIndex = i;
                    i += 1;
                }
                // currency
                else if (chaResult == '\\') {
                    // if has unary operator
                    confirmUnary( bNegative, nUnaryIndex, nNumLen);
                    nUnaryIndex = i;
                    i += 1;
                }
                // default currency
                else if (isCurrencySymbol( num, i) && m_symbols.isCurrencySymbolAtHeadPosition()) {
                    // if has unary operator
                    confirmUnary( bNegative, nUnaryIndex, nNumLen);
                    
                    // 여러 글자로 된 통화 기호 다음에는 공백이 와야 한다.
                    int currencySymbolLength = m_symbols.getCurrencySymbol().length();
                    // A symbol longer than one character must be followed by a space. With a
                    // three-letter symbol XYZ, "XYZ 5" passes and "XYZ5" throws.
                    nUnaryIndex = i;
                    if (currencySymbolLength > 1) {
                        i = i + currencySymbolLength;
                        if (CodeUtils.toHalfWidthChar( num[i++]) != ' ') {
                            throw new NumberFormatException();
                        }
                    } else {
                        i = i + currencySymbolLength;
                    }
                }
                // exponential sign
                else if (chaResult == 'e' || chaResult == 'E') {
                    // The exponent marker needs a significant digit before it and may appear once,
                    // so "e5", "0e5" and "1e2e3" throw.
                    if (!bSignificantNum || nEIndex > -1) {
                        throw new NumberFormatException();
                    } else {
                        num1[nNumLen++] = chaResult;
                        i += 1;
                        // nEIndex is the buffer index of the 'e' itself, with or without a
                        // following sign. For "12e+3" the buffer is "12e+3" and nEIndex is 2.
                        if (i == num.length) { // 12e
                            nEIndex = nNumLen - 1;
                        } else if (CodeUtils.toHalfWidthChar( num[i]) == '+' || CodeUtils.toHalfWidthChar( num[i]) == '-') {
                            num1[nNumLen++] = CodeUtils.toHalfWidthChar( num[i]);
                            i += 1;
                            nEIndex = nNumLen - 2;
                        } else {
                            nEIndex = nNumLen - 1;
                        }
                    }
                }
                // plus, minus sign
                else if (chaResult == '+' || chaResult == '-') {
                    // A sign is allowed once, as the first buffered character. Currency signs and
                    // '(' are not buffered, so "$-5" passes while "5-" throws.
                    if (bNegative || nNumLen != 0) {
                        throw new NumberFormatException();
                    } else {
                        num1[nNumLen++] = chaResult;
                        i += 1;
                        bNegative = true;
                    }
                }
                // open parentheses
                else if (chaResult == '(') {
                    // Only one '(' is allowed, and it must come before any buffered character or
                    // sign.
                    if ((nNumLen > 0) || bNegative || (nDepth != 0)) {
                        throw new NumberFormatException();
                    } else {
                        nDepth += 1;
                        i += 1;
                    }
                }
                // close parentheses
                else if (chaResult == ')') {
                    // Accepted only with nDepth 1 and nothing but spaces after it, or with '%' as
                    // the next non-space character. Other cases end in NumberFormatException, here
                    // or at the depth check after the loop.
                    int nNextIndex = ParseUtils.findNotSpaceCharIndex( num, i + 1);
                    if ((nDepth == 1) && (nNextIndex == -1)) {
                        nDepth += 1;
                        i = num.length;
                    } // 닫는 괄호 다음에는 % 기호만 올 수 있다
                    else if (num[nNextIndex] != '%') {
                        throw new NumberFormatException();
                    }else {
                        nDepth += 1;
                        i += 1;
                    }
                }
                // space
                else if (chaResult == ' ') {
                    // Leading spaces before anything is buffered are skipped as a run.
                    if (nNumLen == 0) {
                        // skip spaces in prefix
                        i += 1;
                        i = ParseUtils.findNotSpaceCharIndex( num, i);
                    }                
                    // 통화 기호가 앞에 오는 경우 뒤쪽 공백 처리
                    else if(m_symbols.isCurrencySymbolAtHeadPosition()){
                       i++;
                       if(ParseUtils.findNotSpaceCharIndex( num, i) != -1) {
                           throw new NumberFormatException();
                       } else {
                           i = num.length;
                       }
                    } else {
                        // skip spaces in postfix
                        // and no other characters
                        int nNextIndex = ParseUtils.findNotSpaceCharIndex( num, i + 1);
                        if (nNextIndex != -1) {
                            nUnaryIndex = i + 1;
                            if (nUnaryIndex != nNextIndex || !isCurrencySymbol( num, nNextIndex)) {
                                throw new NumberFormatException();
                            } else {
                                i = nUnaryIndex + m_symbols.getCurrencySymbol().length();
                                for (int k = i; k < num.length; k++) {
                                    if (ParseUtils.isNumberChar( CodeUtils.toHalfWidthChar( num[k]))) {
                                        throw new NumberFormatException();
                                    }
                                }
                            }
                        } else {
                            i = num.length;
                        }
                    }
                } else if (chaResult == '%') {
                    // Only one '%' is allowed. nPIndex stores how many characters were buffered
                    // before it and is checked after the loop.
                    if (nPIndex != -1) {
                        throw new NumberFormatException();
                    } else {
                        i += 1;
                        nPIndex = nNumLen;
                    }
                }
                // error
                else {
                    throw new NumberFormatException();
                }
            }

            // 마지막으로 끝자리 수가 e로 끝날 경우는 오류 처리한다.
            int nLastNumIndex = nNumLen - 1;
            // Rejects a buffer ending in lowercase 'e', such as "12e".
            if (nLastNumIndex > 0 && num1[nLastNumIndex] == 'e') {
                throw new NumberFormatException();
            }

            if (nEIndex > -1) {
                // cut out exponent
                char[] cha = new char[nLastNumIndex - nEIndex - 1 + 1];
                // The exponent runs from just after 'e' to the buffer end, sign included. A lone
                // "+" from "12e+" fails parseDouble and throws, and a magnitude above 308 is
                // rejected.
                System.arraycopy( num1, nEIndex + 1, cha, 0, cha.length);
                
                // 지수가 308을 넘는지 확인한다.
                try {
                    double d = Double.parseDouble(new String(cha));
                    if (d > 308.0) {
                        throw new NumberFormatException();
                    } else if (d < -308.0) {
                        throw new NumberFormatException();
                    }
                } catch (Exception e) {
                    throw new NumberFormatException();
                }

                // Integer digits dropped beyond 15 are restored as zeros before the exponent.
                StringBuilder bld = new StringBuilder();
                bld.append( num1, 0, nEIndex);
                // "12345678901234567e2" buffers 15 digits with nNumSuffix at 17. The loop appends
                // two zeros before the exponent, giving "12345678901234500e2".
                for (int j = 15; j < (bDecimal ? nDecimalPointIndex : nNumSuffix); j++) {
                    bld.append( '0');
                }
                bld.append( num1, nEIndex, nNumLen - nEIndex);
                m_value = (Double.valueOf(bld.toString())).doubleValue();
            }
            // to prevent percision error.
            else if (nNumLen < nNumSuffix) {
                // Dropped digits come back as zeros. "12345678901234567" buffers 15 digits, so
                // nZeroCount is 17 - 15 = 2, giving 12345678901234500.
                StringBuilder bld = new StringBuilder();
                bld.append( num1, 0, nNumLen);
                int nZeroCount = nNumSuffix - nNumLen;
                if (bDecimal) {

                    if (nDecimalPointIndex < 15) {
                        // The buffered '.' counts in nNumLen, so one more zero is added. Zeros
                        // after the point leave the value unchanged.
                        nZeroCount += 1;
                    }
                    else {
                        nLastNumIndex += 1;

                        // With 15 or more integer digits the point was never buffered. Only the
                        // missing integer zeros are appended, and the fraction is dropped: 17
                        // integer digits give two zeros.
                        int nLen = nDecimalPointIndex - 15;
                        for (int j = 0; j < nLen; j++) {
                            bld.append( '0');
                        }
                        nZeroCount = 0;
                    }

                    // More than 308 restored zeros would exceed the double range.
                    if (nZeroCount > 308) {
                        throw new NumberFormatException();
                    }
                }
                if (nZeroCount > 0) {
                    for (int j = 0; j < nZeroCount; j++) {
                        bld.append( '0');
                    }
                }
                m_value = (Double.valueOf(bld.toString())).doubleValue();
            } else {
                m_value = (Double.valueOf(new String(num1, 0, nNumLen))).doubleValue();
            }

            // 무한대 대입
            if (Double.isInfinite( m_value) || Double.isNaN( m_value)) {
                throw new NumberFormatException();
            }
            // nDepth 1 means '(' was never closed. nDepth 2 means a matched pair, read as
            // negative, so "(5)" gives -5.
            if (nDepth == 1) {
                throw new NumberFormatException();
            } else if (nDepth == 2) {
                m_value = -m_value;
            }
            // 숫자 앞(부호 다음 포함)이나 숫자 끝에 있는 % 기호만 퍼센트로 인식한다.
            boolean p; // percentFlag
            // "%5" (index 0), "-%5" (index 1 after a sign) and "5%" (index at buffer end) count as
            // percent. "5%5" throws.
            if ((nPIndex == 0) || ((nPIndex == 1) && ((num1[0] == '-') || (num1[0] == '+'))) || (nPIndex == nNumLen)) {
                p = true;
            } else {
                if (nPIndex != -1) {
                    throw new NumberFormatException();
                }
                p = false;
            }

            // The one-argument parse passes null, so the format index is then left unchanged.
            if (mgr != null) {
                setFormatIndex( mgr, num, nUnaryIndex, nDepth, p, bDecimal, bGP, (nEIndex > -1));
            }

            // 12.5% => 0.125, 12e+2% => 12
            if (p) {
                // Runs after negation and format selection, so "(50)%" gives -0.5.
                m_value /= 100;
            }
        } catch (NumberFormatException nfe) {
            throw nfe;
        } catch (Exception e) {
            // Other runtime failures surface as NumberFormatException. "1,00" reads past the end
            // inside the group loop and is reported this way.
            throw new NumberFormatException();
        }
    }

    public void parse(char[] num) throws NumberFormatException {
        // Parses the value only, with no format selection.
        parse(null, num);
    }
}
