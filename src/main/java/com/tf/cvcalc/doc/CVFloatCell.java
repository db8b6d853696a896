/*
 * Stores a cell value as a float and exposes it as a double through getFloatValue. As a result,
 * getCellDoubleData, getCellData and the display text all see the decimal form of the float rather
 * than its binary widening. Formatting and date handling follow the same steps as the double cell.
 * isFloatValue tells a caller whether a double is short enough in decimal digits to be held here.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.SerialNumberConverter;

import java.math.BigDecimal;

/**
 * Float형 셀입니다.
 */
public class CVFloatCell extends CVNumberCell {
    private float value;

    public CVFloatCell(CVBook book, float dData, short fnIndex) {
        super(book, fnIndex);
        this.value = dData;
    }
    
    protected CVFloatCell(CVFloatCell rhs) {
        super(rhs);
        this.value = rhs.value;
    }
    
    private String getCellDateValue(CVBook book, int formatIdx) {
        int formatType = getDateType(formatIdx);
        double dData = getCellDoubleData();
        
        if (CVFormatHandler.isDate(formatType)) { // 날짜나 날짜 시간일때만
            return book.getFormatHandler().formatDate(dData, book.getOptions().is1904Date());
        } else if (CVFormatHandler.isTime(formatType)) {
            return book.getFormatHandler().formatTime(dData, book.getOptions().is1904Date());
        } else if (CVFormatHandler.isDateAndTime(formatType)) {
            return book.getFormatHandler().formatDateTime(dData, book.getOptions().is1904Date());
        }

        return null;
    }
    
    /**
     * Tests the raw float, not the decimal-converted value, when narrowing the format type.
     */
    private int getDateType(int resultIdx) {
        if (value == 0) {
            return resultIdx;
        } else if ((value < 1.0) && (value > -1.0)) {
            return (CVFormatHandler.isTime(resultIdx))
                ? resultIdx : 4;
        } else if (value == (long) value) {
            return (CVFormatHandler.isDate(resultIdx))
                ? resultIdx : 4;
        } else { // 소수가 있으면 무조건 날짜 시간을 표시한다.
            return 4;
        }
    }
    
    /**
     * Float형을 Double 형으로 변환.
     * @param rhs float 형
     * @return double 형
     */
    public static double getFloatValue(float rhs) {
        // Going through Float.toString keeps the shortest decimal text of the float, so 0.1f
        // yields 0.1 instead of the 0.10000000149011612 a plain widening would give.
        return (new BigDecimal(Float.toString(rhs))).doubleValue();
    }
    
    /**
     * 지정한 값을 FLOAT 값으로 저장할 수 있는지 확인합니다.
     */
    public static boolean isFloatValue(double value) {
        // NaN and infinities are rejected before the BigDecimal parse, which cannot accept them.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return false;
        }

        // BigDecimal을 통해야만 치환 가능하다.
        String valStr = new BigDecimal(Double.toString(value)).toString();
        // Counts the characters of the decimal text, minus sign included, after dropping trailing
        // fraction zeros. The value fits when there is a dot, fewer than 8 such characters and at
        // most two fraction digits. For example, 1.25 gives "1.25", 3 digits and len - dot -
        // truncCnt = 3, so it is accepted; 1.234 gives 4 there and is rejected. 100.0 has its
        // single trailing zero dropped and passes.
        int dot = valStr.indexOf('.');
        int len = valStr.length();
        int truncCnt = 0;

        if (dot > -1) {
            for (int i = (valStr.length() - 1); i > dot; i--) {
                if (valStr.charAt(i) == '0') {
                    truncCnt++;
                } else {
                    break;
                }
            }
        }
        int digits = (dot > -1) ? (len - 1) - truncCnt : len - truncCnt;
        return ((digits < 8) && (dot > -1) && (len - dot - truncCnt <= 3));
    }
    
    public Object clone() {
        return new CVFloatCell(this);
    }

    public final String getCellContent(CVBook book) {
        short format = getNumberFormatStringIndex(book);
        int formatType = book.getFormatHandler()
                             .getBasicFormatIndex(((Format) book.getFormatStrMgr().get(format))
                                                                .getFormat());
        double dData = getCellDoubleData();
        
        // 날짜나 날짜 시간일때만
        if (CVFormatHandler.isDateTimeType(formatType)) {
            if (SerialNumberConverter.isValidNumber(book.getOptions().is1904Date(), dData)) {
                return getCellDateValue(book, formatType);
            } else {
                return Format.formatGeneral(dData, false);
            }
        } else if (CVFormatHandler.isNumberType(formatType)
                   && CVFormatHandler.isPercent(formatType)) {
            return Format.formatGeneral(dData, true);
        }

        return Format.formatGeneral(dData, false);
    }

    public final Object getCellData(CVBook book) {
        return new Double(getCellDoubleData());
    }

    public final double getCellDoubleData() {
        return getFloatValue(value);
    }

    public final char[] getDispCharArray(CVBook book) {
        Format format = (Format) book.getFormatStrMgr().get(getNumberFormatStringIndex(book));

        return book.getFormatHandler().format(format.getFormat(), getCellDoubleData(),
            book.getOptions().is1904Date());
    }

    public short getType() {
        return 25;
    }

    public final void setCellData(CVBook book, double dData, short fnIndex) {
        super.setCellData(book, fnIndex);
        // Narrowing to float drops digits beyond float precision.
        this.value = (float) dData;
    }
}
