/*
 * Boolean cell. Content text comes from LogicalValues' true or false strings, and the cell data is
 * the boxed flag. Display text passes the flag through the book's format handler with the cell's
 * number format.
 */
package com.tf.cvcalc.doc;

import com.tf.cvcalc.base.format.Format;
import com.tf.cvcalc.base.formula.LogicalValues;

public class CVLogicalCell extends CVAbstractCell {
    private boolean logical;
    
    public CVLogicalCell(CVBook book, boolean logical, short numberFormatStringIndex) {
        super(book, numberFormatStringIndex);
        this.logical = logical;
    }

    protected CVLogicalCell(CVLogicalCell srcCell) {
        super(srcCell);
        logical = srcCell.logical;
    }

    public Object clone() {
        return new CVLogicalCell(this);
    }

    public final String getCellContent(CVBook book) {
        return logical ? LogicalValues.getTrue() : LogicalValues.getFalse();
    }

    public final Object getCellData(CVBook book) {
        return new Boolean(logical);
    }

    public final boolean getCellLogicalData() {
        return logical;
    }

    public final char[] getDispCharArray(CVBook book) {
        // The format string is found through the cell's number format index in the book's format
        // string manager.
        return book.getFormatHandler().format(((Format) book.getFormatStrMgr().get(getNumberFormatStringIndex(book))).getFormat(), logical);
    }
    
    public short getType() {
        return 3;
    }
    
    public final boolean isLogicalCell() {
        return true;
    }

    /**
     * The inherited setCellData stores the number format index first; only then is the flag
     * replaced.
     */
    public final void setCellData(CVBook book, boolean logical, short numberFormatStringIndex) {
        super.setCellData(book, numberFormatStringIndex);

        this.logical = logical;
    }    
}
