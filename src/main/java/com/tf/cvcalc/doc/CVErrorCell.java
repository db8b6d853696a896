/*
 * Holds a cell whose value is a single error code byte. Content and display text both come from
 * CVErr.getErrorChars for that byte, getCellData returns CVErr's object for it, and isErrorCell is
 * always true.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.formula.CVErr;

/**
 * Error형 셀입니다.
 */
public class CVErrorCell extends CVAbstractCell {
    private byte value;

    public CVErrorCell(CVBook book, byte eData, short fnIndex) {
        super(book, fnIndex);
        this.value = eData;        
    }
    
    protected CVErrorCell(CVErrorCell rhs) {
        super(rhs);
        this.value = rhs.value;
    }    

    public Object clone() {
        return new CVErrorCell(this);
    }

    public final String getCellContent(CVBook book) {
        return new String(CVErr.getErrorChars(value));
    }

    public final Object getCellData(CVBook book) {
        return CVErr.getErr(value);
    }

    public final byte getCellErrorData() {
        return value;
    }

    public final char[] getDispCharArray(CVBook book) {
        return CVErr.getErrorChars(value);
    }

    public short getType() {
        return 4;
    }

    public final boolean isErrorCell() {
        return true;
    }

    /**
     * Updates the format index through the superclass, then replaces the error byte.
     */
    public final void setCellData(CVBook book, byte vData, short fnIndex) {
        super.setCellData(book, fnIndex);
        this.value = vData;
    }
}
