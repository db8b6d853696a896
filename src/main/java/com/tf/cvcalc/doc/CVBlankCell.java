package com.tf.cvcalc.doc;

import com.tf.cvcalc.doc.util.ICell;

public class CVBlankCell extends CVAbstractCell {

    /**
     * 복사생성자.
     */
    protected CVBlankCell(CVBlankCell orgBC) {
        super(orgBC);
    }

    /**
     * @param book
     *            book
     * @param styleIndex
     *            Format Index
     */
    public CVBlankCell(CVBook book, short styleIndex) {
        super(book, styleIndex);
    }

    /**
     * clear format of this cell and return a null or blank cell.
     * 
     * @param isTotalClear
     *            passed on when choosing between a null and a blank cell
     * @return null or a blank cell
     */
    public final ICell clear(CVBook sheet, int row, short col,
            boolean isTotalClear) {
        // The format is cleared whether a null or a blank cell is returned.
        clearFormat(sheet, row);
        // 빈 셀을 적용하냐 말냐를 결정한다.
        return getNullOrBlankCell(sheet, col, isTotalClear);
    }

    /**
     * Create a deep copy of this object.
     */
    public Object clone() {
        return new CVBlankCell(this);
    }

    /**
     * @return char[]
     */
    public final char[] getDispCharArray(CVBook sheet) {
        // A blank cell displays nothing: the result is an empty array, never null.
        char[] ret = new char[0];
        return ret;
    }

    /*
     * 빈 셀의 타입
     */
    public short getType() {
        // 0 is the type value reported for a blank cell.
        return 0;
    }

    /**
     * check blank cell.
     * 
     * @return true if blank cell.
     */
    public final boolean isBlankCell() {
        return true;
    }
}
