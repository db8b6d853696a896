/*
 * Formats a number as text rounded to a given count of decimals, with optional thousands
 * separators. get reads the number, an optional decimal count that defaults to 2, and an optional
 * no-comma flag. fixed rounds with ROUND.round, renders the digits with NumberCharExtractor, and
 * shapes them with insertComma and updateFraction. DOLLAR also calls these static helpers, so
 * changing them affects both functions. insertComma must run before updateFraction, which only
 * pads or trims the fraction already in the buffer.
 */
package com.tf.calc.doc.func.standard.text;

import com.tf.base.Debug;
import com.tf.calc.doc.func.basic.math.ROUND;
import com.tf.cvcalc.base.format.NumberCharExtractor;
import com.tf.cvcalc.base.formula.CVErr;
import com.tf.cvcalc.base.func.FunctionException;
import com.tf.cvcalc.doc.CVBook;
import com.tf.cvcalc.doc.func.DoubleParamConverter;
import com.tf.cvcalc.doc.func.Function;
import com.tf.cvcalc.doc.func.LogicalParamConverter;

public class FIXED extends Function {
    private static final int[] paramClasses = { 1, 1, 1 };

    public FIXED() {
        missArgPolicy = 1;
        setparamDefIndex((byte) 94);
        setParamTypeIndex((byte) 8);
    }

    /**
     * Returns the index of the first '.' or -1 when there is none. insertComma and updateFraction
     * use it to split the integer part from the fraction.
     */
    public static final int findDecimalIndex(char[] charData) {
        for (int i = 0; i < charData.length; i++) {
            if (charData[i] == '.')
                return i;
        }
        return -1;
        
    }

    private String fixed(boolean is1904, double number, int decimalPlace,
            boolean bNoComma) throws FunctionException {
        // Counts above 127 fail with FunctionException 5 before any formatting.
        if (decimalPlace > 127) {
            throw new FunctionException((byte) 5);
        }

        double rounddouble = 0;
        try {
            // if number is integer and decimalPlace is not negative, then don't use round() to it.
            if (number % 1 == 0 && decimalPlace >= 0) {
                rounddouble = number;
            } else {
                // Rounding is used only for fractional values or negative counts, so an integer
                // with non-negative decimals is kept exactly.
                rounddouble = ROUND.round(number, decimalPlace);
            }
        } catch (FunctionException ex) {
            // a failed rounding leaves the value at zero
        }

        // The clamp comes after rounding, so a negative count still rounds with its own value but
        // shows no fraction digits.
        if (decimalPlace < 0) {
            decimalPlace = 0;
        }
        StringBuffer buffer = new StringBuffer();
        char[] src = new NumberCharExtractor(rounddouble, false, 0, decimalPlace)
                .toExcelGeneralFormatChar();

        // With the no-comma flag the digits, including any sign, are copied unchanged, and only
        // the fraction is padded or cut.
        if (bNoComma) {
            buffer.append(src);
            FIXED.updateFraction(buffer, decimalPlace);
        } else if (src.length > 1 && src[0] == '-') {
            // keep the sign out of the digit grouping
            buffer.append('-');
            char[] digits = new char[src.length - 1];
            System.arraycopy(src, 1, digits, 0, digits.length);
            FIXED.insertComma(digits, buffer, decimalPlace);
            FIXED.updateFraction(buffer, decimalPlace);
        } else {
            FIXED.insertComma(src, buffer, decimalPlace);
            FIXED.updateFraction(buffer, decimalPlace);
        }
        return buffer.toString();
    }

    /**
     * Copies src into buffer with a comma after every three integer digits counted from the
     * decimal point, then appends the point and fraction unchanged. originalLen is the index of
     * the last integer digit. commaNum is the digit count divided by 3, less one when the count
     * divides exactly. Example: "1234567.89" has 7 integer digits, gets 2 commas and becomes
     * "1,234,567.89"; "123456" gets 1 comma and becomes "123,456". src must carry no sign.
     */
    public static final void insertComma(char[] src, StringBuffer buffer,
            int decimalPlace) {
        int originalLen;
        int decimalIndex = findDecimalIndex(src);
        if (decimalIndex == -1) { // if the decimal point is not found
            originalLen = src.length - 1;
        } else {
            originalLen = decimalIndex - 1;
        }
        int commaNum = (originalLen + 1) / 3;
        if ((originalLen + 1) % 3 == 0) {
            commaNum--;
        }
        int lastIndex = 0;
        int newChDataLen = commaNum + originalLen + 1;
        int cnt = 1;
        char[] newchData = new char[newChDataLen];
        // Builds the grouped digits right to left into newchData, adding a comma after each third
        // digit unless it is the first digit. The loop below reverses them into buffer.
        for (int i = originalLen; i >= 0; i--) {
            newchData[lastIndex] = src[i];
            if ((cnt % 3) == 0 && i > 0) {
                lastIndex++;
                newchData[lastIndex] = ',';
            }
            cnt++;
            lastIndex++;
        }

        for (int i = newchData.length - 1; i >= 0; i--) {
            buffer.append(newchData[i]);
        }

        if (decimalIndex > -1) {
            for (int i = decimalIndex; i < src.length; i++) {
                buffer.append(src[i]);
            }
        }
    }

    /**
     * Brings the fraction already in buffer up to decimalPlace digits. With no decimal point and a
     * positive count it appends '.' and zeros. With a shorter fraction it pads zeros. With a count
     * of zero or less it truncates at the point. Longer fractions are left as they are. Example:
     * "1,234.5" with 2 becomes "1,234.50".
     */
    public static final void updateFraction(StringBuffer buffer, int decimalPlace) {
        char[] src = new char[buffer.length()];
        buffer.getChars(0, buffer.length(), src, 0);

        int decimalIndex = FIXED.findDecimalIndex(src);

        if (decimalIndex == -1) { // not found
            if (decimalPlace > 0) {
                buffer.append('.');
                for (int i = 0; i < decimalPlace; i++) {
                    buffer.append('0');
                }
            }
        } else {
            if (decimalPlace > 0) {
                int lastIndex = buffer.length() - 1;
                int decimalPlaceLen = lastIndex - decimalIndex;
                if (decimalPlaceLen < decimalPlace) {
                    for (int i = 0; i < decimalPlace - decimalPlaceLen; i++) {
                        buffer.append('0');
                    }
                }
            } else {
                buffer.setLength(decimalIndex);
            }
        }

    }

    protected final Object get(CVBook book, Object[] args, int sheet, int row, int col,
            int existRow, int existCol, byte option, boolean isArrayCalc) {
        Object result;
        try {
            DoubleParamConverter converter = getDoubleParamConverter(book);
            converter.init(sheet, row, col);
            double darg1 = converter.getDoubleValue(args[0]);
            int darg2 = 2;
            boolean bNoComma = false;

            if (args.length >= 2) {
                converter.init(sheet, row, col, Integer.MIN_VALUE, 514);
                converter.setUserDefinedValue(8, (byte) 2);
                darg2 = intValue(converter.getDoubleValue(args[1]));
            }

            if (args.length == 3) {
                LogicalParamConverter converter2 = getLogicalParamConverter(book);
                converter2.init(sheet, row, col);
                bNoComma = converter2.getLogicalValue(args[2]);
            }
            result = fixed(book.getOptions().is1904Date(), darg1, darg2, bNoComma);
        } catch (FunctionException exception) {
            result = new CVErr(exception.getErrorType());
        } catch (Throwable t) {
            if (Debug.isDebug()) {
                t.printStackTrace();
            }
            result = new CVErr((byte) 2);
        }

        return result;
    }

    /**
     * An omitted no-comma flag gets the false marker, and an omitted number or decimal count gets
     * the zero marker.
     */
    public Object getMissArg(int index) {
        if (index == 2) {
            return Function.MISS_ARG_AS_FALSE;
        } else {
            return Function.MISS_ARG_AS_ZERO;
        }
    }

    public int[] getParamClasses() {
        return paramClasses;
    }

    public int getReturnClass() {
        return 1;
    }

    public boolean isPositionCalculatable() {
        return true;
    }
}
