/*
 * Stores an area's bounds with int rows and short columns.
 */
package com.tf.cvcalc.doc;

public class BigArea extends Area {
    private int row1;
    private int row2;

    private short col1;
    private short col2;
    
    /**
     * Column values are cast to short, so anything beyond 32767 wraps, while rows keep the full
     * int range. setCol1 and setCol2 apply the same cast.
     */
    public BigArea( int row1, int col1, int row2, int col2 ) {
        this.row1 = row1;
        this.row2 = row2;
        this.col1 = (short) col1;
        this.col2 = (short) col2;
    }

    @Override
    public int getCol1() {
        return col1;
    }

    @Override
    public int getCol2() {
        return col2;
    }

    @Override
    public int getRow1() {
        return row1;
    }

    @Override
    public int getRow2() {
        return row2;
    }

    @Override
    public void setCol1( int col1 ) {
        this.col1 = (short) col1;
    }

    @Override
    public void setCol2( int col2 ) {
        this.col2 = (short) col2;
    }

    @Override
    public void setRow1( int row1 ) {
        this.row1 = row1;
    }

    @Override
    public void setRow2( int row2 ) {
        this.row2 = row2;
    }
}
