/*
 * Stores a cell value as a double alongside the number format index held by CVNumberCell. Display
 * text comes from the format string for that index. getCellContent picks date, time or date-time
 * text when the basic format is a date/time type and the value is a valid serial number in the
 * book's date system. It uses percent-style general text for percent formats and plain general
 * text otherwise.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.SerialNumberConverter;

/**
 * Double형 셀입니다.
 */
public class CVDoubleCell extends CVNumberCell {
    private double value;

    public CVDoubleCell(CVBook book, double value, short fnIndex) {
        super(book, fnIndex);
        this.value = value;
    }
    
    protected CVDoubleCell(CVDoubleCell rhs) {
        super(rhs);
        this.value = rhs.value;
    }
    
    private String getCellDateValue(CVBook book, int formatIdx) {
        int formatType = getDateType(formatIdx);

        if (CVFormatHandler.isDate(formatType)) { // 날짜나 날짜 시간일때만
            return book.getFormatHandler().formatDate(
                    getCellDoubleData(), book.getOptions().is1904Date());
        } else if (CVFormatHandler.isTime(formatType)) {
            return book.getFormatHandler().formatTime(
                    getCellDoubleData(), book.getOptions().is1904Date());
        } else if (CVFormatHandler.isDateAndTime(formatType)) {
            return book.getFormatHandler().formatDateTime(
                    getCellDoubleData(), book.getOptions().is1904Date());
        }

        // Reached when the narrowed type is none of the three kinds; getCellContent passes this
        // null on.
        return null;
    }
    
    /**
     * Narrows the format type by the value. Zero keeps it, a fraction between -1 and 1 keeps it
     * only if it is a time type, and a whole number keeps it only if it is a date type; anything
     * else becomes 4. For example, 0.5 under a date format becomes 4, while 45000 under the same
     * format keeps it.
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

    public Object clone() {
        return new CVDoubleCell(this);
    }

    public final String getCellContent(CVBook book) {
        short format = getNumberFormatStringIndex(book);
        int formatType = book.getFormatHandler()
                             .getBasicFormatIndex(((Format) book.getFormatStrMgr()
                                                                .get(format))
                                                                .getFormat());

        // 날짜나 날짜 시간일때만
        if (CVFormatHandler.isDateTimeType(formatType)) {
            if (SerialNumberConverter.isValidNumber(book.getOptions().is1904Date(), getCellDoubleData())) {
                return getCellDateValue(book, formatType);
            } else {
                return Format.formatGeneral(getCellDoubleData(), false);
            }
        } else if (CVFormatHandler.isNumberType(formatType)
                   && CVFormatHandler.isPercent(formatType)) {
            return Format.formatGeneral(getCellDoubleData(), true);
        }

        return Format.formatGeneral(getCellDoubleData(), false);
    }

    public final Object getCellData(CVBook book) {
        return new Double(getCellDoubleData());
    }

    public final double getCellDoubleData() {
        return value;
    }

    public final char[] getDispCharArray(CVBook book) {
        Format fmt = (Format) book.getFormatStrMgr().get(getNumberFormatStringIndex(book));

        return book.getFormatHandler().format(fmt.getFormat(), getCellDoubleData(),
            book.getOptions().is1904Date());
    }

    public short getType() {
        return 33;
    }

    /**
     * Updates the format index through the superclass before the value, so both change in one
     * call.
     */
    public final void setCellData(CVBook book, double dData, short fnIndex) {
        super.setCellData(book, fnIndex);
        this.value = dData;
    }
}
