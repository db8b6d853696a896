/*
 * Numeric cell holding an int value. getCellContent resolves the cell's number format to a basic
 * format index. It uses date or time text when the format is a date/time type and the value is a
 * valid serial number under the book's 1900/1904 setting. Otherwise it uses general number text,
 * with percent form when the format is a percent type. Display text formats the value with the
 * full format string.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.CVFormatHandler;
import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.format.SerialNumberConverter;

public class CVIntCell extends CVNumberCell {
    /** Holds value of property value. */
    private int value;
    
    public CVIntCell(CVBook book, int value, short numberFormatStringIndex) {
        super(book, numberFormatStringIndex);
        this.value = value;
    }

    protected CVIntCell(CVIntCell srcCell) {
        super(srcCell);
        value = srcCell.value;
    }
    
    /**
     * Picks date, time or combined formatting from the type that getDateType resolves, and returns
     * null when none of the three checks match.
     */
    private String getCellDateValue(CVBook book, int type) {
        int dateType = getDateType(type);
        
        if (CVFormatHandler.isDate(dateType)) {
            return book.getFormatHandler().formatDate(this.value, book.getOptions().is1904Date());
        } else if (CVFormatHandler.isTime(dateType)) {
            return book.getFormatHandler().formatTime(this.value, book.getOptions().is1904Date());
        } else if (CVFormatHandler.isDateAndTime(dateType)) {
            return book.getFormatHandler().formatDateTime(this.value, book.getOptions().is1904Date());
        } else {
            return null;
        }
    }

    /**
     * Zero keeps the caller's type. For any other int value, the cast comparison holds, so a date
     * type is kept and any other type becomes 4.
     */
    private int getDateType(int defaultType) {
        int dateType;
        
        if (this.value == 0) {
            dateType = defaultType;
        } else if (this.value < 1 && this.value > -1) {
            if (CVFormatHandler.isTime(defaultType)) {
                dateType = defaultType;
            } else {
                dateType = 4;
            }
        } else if ((long)this.value == (double) this.value) {
            if (CVFormatHandler.isDate(defaultType)) {
                dateType = defaultType;
            } else {
                dateType = 4;
            }
        } else {
            dateType = 4;    
        }
        
        return dateType;
    }

    public Object clone() {
        return new CVIntCell(this);
    }
    
    public final String getCellContent(CVBook book) {
        short numberFormatStringIndex = getNumberFormatStringIndex(book);
        int type = book.getFormatHandler().getBasicFormatIndex(((Format) book.getFormatStrMgr().get(numberFormatStringIndex)).getFormat());

        if (CVFormatHandler.isDateTimeType(type)) {
            // Values that are not valid serial numbers fall back to plain general text, even under
            // a date format.
            if (SerialNumberConverter.isValidNumber(book.getOptions().is1904Date(), value)) {
                return getCellDateValue(book, type);
            } else {
                return Format.formatGeneral(value, false);
            }
        } else if (CVFormatHandler.isNumberType(type)) {
            // The true flag asks formatGeneral for percent form; every other path passes false.
            if (CVFormatHandler.isPercent(type)) {
                return Format.formatGeneral(value, true);
            } else {
                return Format.formatGeneral(value, false);
            }
        } else {
            return Format.formatGeneral(value, false);
        }
    }

    public final Object getCellData(CVBook book) {
        return new Double(value);
    }

    public final double getCellDoubleData() {
        return value;
    }
    
    public final char[] getDispCharArray(CVBook book) {
        return book.getFormatHandler().format(((Format) book.getFormatStrMgr().get(getNumberFormatStringIndex(book))).getFormat(), value, book.getOptions().is1904Date());
    }

    public short getType() {
        return 17;
    }

    public final void setCellData(CVBook book, double value, short numberFormatStringIndex) {
        super.setCellData(book, numberFormatStringIndex);

        // The narrowing cast truncates toward zero, so 2.9 becomes 2 and -2.9 becomes -2.
        // Out-of-range doubles clamp to Integer.MAX_VALUE or MIN_VALUE.
        this.value = (int)value;
    }    
}
