/*
 * Stands for a cell without a value. It reports empty text, a zero-length display array held per
 * instance, type -1 and isEmptyCell true, and clone hands back the same object.
 */
package com.tf.cvcalc.doc;

/**
 * 빈셀입니다.
 */
class CVEmptyCell extends CVAbstractCell {
    /** 결과가 없는 문자열 */
    private char[] dispCharArray = new char[0];
    
    CVEmptyCell(short fnIndex) {
        super(fnIndex);
    }

    public Object clone() {
        return this;
    }

    public String getCellTextData(CVBook book) {
        return "";
    }

    public char[] getDispCharArray(CVBook book) {
        return dispCharArray;
    }

    public short getType() {
        return -1;
    }

    public final boolean isEmptyCell() {
        return true;
    }
}
