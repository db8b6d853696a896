/*
 * Models a section's column layout with optional equalWidth, num, sep and space settings and an
 * ordered Vector of Col entries. The settings are boxed and stay null until their setter is
 * called. clone copies only the settings that were set and clones each Col, so the copy shares no
 * Col objects with the source. equals compares the settings first and then the column lists.
 */
package com.tf.write.model.struct;

import java.util.Enumeration;
import java.util.Vector;

public class Cols implements Cloneable {

    /** 구역의 열 */
    private Vector<Col> cols = new Vector<Col>();

    /** 동일한 넓이 사용 여부 */
    private Boolean equalWidth = null;

    /** 구역 전체 열 개수 */
    private Integer num = null;

    /** 구역 열 구분 필요 여부 */
    private Boolean sep = null;

    /** Space */
    private Integer space = null;

    public Cols() {
        // do nothing.
    }

    /**
     * @param newCol
     */
    public void addCol(Col newCol) {
        // Appends to the end, so the order of calls gives the column order; duplicates are kept.
        this.cols.addElement(newCol);
    }

    public Object clone() {
        Cols cols = new Cols();

        // Null settings are skipped, so they stay null in the copy instead of becoming false or 0.
        if (getEqualWidth() != null) {
            cols.setEqualWidth(getEqualWidth().booleanValue());
        }
        if (getNum() != null) {
            cols.setNum(getNum().intValue());
        }
        if (getSep() != null) {
            cols.setSep(getSep().booleanValue());
        }
        if (getSpace() != null) {
            cols.setSpace(getSpace().intValue());
        }
        Enumeration<Col> iter = this.cols.elements();
        while (iter.hasMoreElements()) {
            Col col = iter.nextElement();
            cols.addCol((Col) col.clone());
        }
        return cols;
    }

    public boolean equals(Object obj) {
        boolean b = false;
        if (this == obj) {
            b = true;
        } else if (getClass() == obj.getClass()) {
            Cols that = (Cols) obj;

            // This compares Boolean references. The setters box through Boolean.valueOf, which
            // returns the shared TRUE or FALSE objects, so values set that way match by value, and
            // null matches only null.
            if (getEqualWidth() != that.getEqualWidth()) {
                b = false;
            } else if (getNum() == null ? that.getNum() != null : !getNum().equals(that.getNum())) {
                b = false;
            } else if (getSep() != that.getSep()) {
                b = false;
            } else if (getSpace() == null ? that.getSpace() != null : !getSpace().equals(that.getSpace())) {
                b = false;
            } else {
                // Vector.equals checks that the sizes match and that each pair is equal by
                // Col.equals, in order. The same columns in a different order are therefore not
                // equal.
                b = getElements().equals(that.getElements());
            }
        }

        return b;
    }

    /**
     * @return Vector of all elements.
     */
    public Vector<Col> getElements() {
        // Returns the live list, so changes made through it alter this object.
        return this.cols;
    }

    /**
     * @return equalWidth boolean
     */
    public Boolean getEqualWidth() {
        return this.equalWidth;
    }

    /**
     * @return num num
     */
    public Integer getNum() {
        return this.num;
    }

    /**
     * @return sep boolean
     */
    public Boolean getSep() {
        return this.sep;
    }

    /**
     * @return space num
     */
    public Integer getSpace() {
        return this.space;
    }

    /**
     * @param newEqualWidth
     */
    public void setEqualWidth(boolean newEqualWidth) {
        this.equalWidth = Boolean.valueOf(newEqualWidth);
    }

    /**
     * @param newNum
     */
    public void setNum(int newNum) {
        this.num = Integer.valueOf(newNum);
    }

    /**
     * @param newSep
     */
    public void setSep(boolean newSep) {
        this.sep = Boolean.valueOf(newSep);
    }

    /**
     * @param newSpace
     */
    public void setSpace(int newSpace) {
        this.space = Integer.valueOf(newSpace);
    }

    /**
     * @return number of elements
     */
    public int size() {
        return this.cols.size();
    }

    public String toString() {
        return "[cols equalWidth : " + getEqualWidth() + " , Num : " + getNum() + " , Sep : " + getSep() + " , Space : " + getSpace() + "|" + getElements().toString();
    }

}
