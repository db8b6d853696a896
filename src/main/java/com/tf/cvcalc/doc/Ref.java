package com.tf.cvcalc.doc;

/**
 * Compares and intersects by corner coordinates only.
 */
public abstract class Ref implements IRange {

    /**
     * @see Object#equals(Object)
     */
    @Override
    public boolean equals(Object aSrc) {
        // Relative or absolute flags are not compared, so "$A$1" and "A1" are equal.
        if (aSrc instanceof Ref) {
            Ref aRef = (Ref) aSrc;
            if (aRef.getCol1() == this.getCol1() && aRef.getRow1() == this.getRow1() &&
                aRef.getCol2() == this.getCol2() && aRef.getRow2() == this.getRow2()) {
                return true;
            }
        }
        return false;
    }

    /**
     * @see Object#hashCode()
     */
    @Override
    public int hashCode() {
        int h = getCol1();
        h = 31 * h + getRow1();
        h = 31 * h + getCol2();
        h = 31 * h + getRow2();
        return h;
    }

    /**
     * 지정되어있는 좌표 값들[fromCol - toCol]중에서 현재 객체의 col1와 겹치는 부분이 있는지를 반환
     */
    public boolean intersectCols(int aFromCol, int aToCol) {
        // Only col1 is tested, so a ref that starts left of aFromCol but reaches into it returns
        // false.
        int aCurrCol = getCol1();
        return (aFromCol <= aCurrCol) && (aCurrCol <= aToCol);
    }

    /**
     * 지정되어있는 좌표 값들[fromRow - toRow]중에서 현재 객체의 row1와 겹치는 부분이 있는지를 반환
     */
    public boolean intersectRows(int aFromRow, int aToRow) {
        int aCurrRow = getRow1();
        return (aFromRow <= aCurrRow) && (aCurrRow <= aToRow);
    }

    /**
     * 지정된 aRange와 겹치는 부분이 있는지를 반환한다.<br>
     * 즉 매개변수 aRange 구간안에 자기 자신의 start, start 좌표가 있으면 true 없다면 false
     * 
     * @param aRange
     */
    @Override
    public boolean intersects(IRange aRange) {
        // True only when this ref's top-left cell lies inside aRange, with inclusive bounds.
        return intersectCols(aRange.getCol1(), aRange.getCol2()) &&
                intersectRows(aRange.getRow1(), aRange.getRow2());
    }

    @Override
    public String toString() {
        // Shows only the 0-based top-left corner.
        StringBuffer sb = new StringBuffer();
        sb.append("row = " + getRow1());
        sb.append(", col = " + getCol1());
        return sb.toString();
    }
}
