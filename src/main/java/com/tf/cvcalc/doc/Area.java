/*
 * Gives rectangular ranges value equality on their four bounds, a hash built from the same four
 * values, and an overlap test made of per-axis interval checks. Subclasses supply the storage
 * through the getters and setters.
 */
package com.tf.cvcalc.doc;

public abstract class Area implements IRange {
    @Override
    public boolean equals( Object range ) {
        if( range instanceof Area ) {
            Area area = (Area) range;
            if( area.getCol1() == getCol1() && area.getRow1() == getRow1() && area.getCol2() == getCol2() && area.getRow2() == getRow2() ) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        int result = getRow1();
        result = 31 * result + getCol1();
        result = 31 * result + getRow2();
        result = 31 * result + getCol2();
        return result;
    }
    
    /**
     * Two intervals given low to high overlap when the span across their outer ends, plus one, is
     * less than their widths added together. For example, this 2..5 against 4..8 gives 7 < 9,
     * true; against 6..8 it gives 7 < 7, false, so touching edges do not count.
     */
    public boolean intersectCols( int col1, int col2 ) {
        return Math.max( Math.abs( col1 - getCol2() ), Math.abs( col2 - getCol1() ) ) + 1 < ( col2 - col1 + 1 ) + ( getCol2() - getCol1() + 1 );
    }
    
    public boolean intersectRows( int row1, int row2 ) {
        return Math.max( Math.abs( row1 - getRow2() ), Math.abs( row2 - getRow1() ) ) + 1 < ( row2 - row1 + 1 ) + ( getRow2() - getRow1() + 1 );
    }
    
    public boolean intersects( IRange range ) {
        return intersectCols( range.getCol1(), range.getCol2() ) && intersectRows( range.getRow1(), range.getRow2() );
    }
    
    public abstract void setCol1( int col1 );
    
    public abstract void setCol2( int col2 );
    
    public abstract void setRow1( int row1 );
    
    public abstract void setRow2( int row2 );
    
    @Override
    public String toString() {
        return "FirstRow = " + getRow1() + ", FirstCol = " + getCol1() + ", LastRow = " + getRow2() + ", LastCol = " + getCol2();
    }
}
