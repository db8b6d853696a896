package com.tf.cvcalc.ctrl.filter.xlsx.reader;

import com.tf.cvcalc.base.text.Strun;

/** Comment Data (Comment content, Cell Location, etc..) */
public class CommentData {
    /** Cell Row. */
    private int row = -1;
    /** Cell Col. */
    private int col = -1;
    /** Comment String. */
    private String comment;
    /** Strun Array. */
    private Strun[] struns;
    
    /** Gets Cell Column. */
    protected int getCol() {
        return col;
    }
    
    /** Gets Comment String. */
    protected String getComment() {
        return comment;
    }
    
    /** Gets Cell Row. */
    protected int getRow() {
        // Stays -1 until setRow is called. The column works the same way.
        return row;
    }
    
    /** Gets Strun Array. */
    protected Strun[] getStruns() {
        return struns;
    }
    
    /** Sets Cell Column. */
    protected void setCol(int col) {
        this.col = col;
    }
    
    /** Sets Comment String. */
    protected void setComment(String comment) {
        this.comment = comment;
    }
    
    /** Sets Cell Row. */
    protected void setRow(int row) {
        this.row = row;
    }
    
    /** Sets Strun Array. */
    protected void setStruns(Strun[] struns) {
        // The array is stored by reference, not copied. getStruns returns this same array, so
        // later changes to it show here too.
        this.struns = struns;
    }
}
