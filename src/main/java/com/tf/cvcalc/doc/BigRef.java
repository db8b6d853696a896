/*
 * A single cell with an int row and a short column, reported as both the first and the last row
 * and column.
 */
package com.tf.cvcalc.doc;

public class BigRef extends Ref {
    private int row;
    
    private short col;
    
    BigRef( int row, int col ) {
        this.row = row;
        this.col = (short) col;
    }
    
    @Override
    public int getCol1() {
        return col;
    }
    
    @Override
    public int getCol2() {
        return col;
    }

    @Override
    public int getRow1() {
        return row;
    }
    
    @Override
    public int getRow2() {
        return row;
    }
}
