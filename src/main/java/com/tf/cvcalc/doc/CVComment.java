/*
 * Holds one cell comment: its row, column, author, object ID and an optional drawing shape. The
 * shape constructor stores this comment on the shape under KEY_SOURCE_COMMENT, so code holding
 * only the shape can get back to its comment.
 */
package com.tf.cvcalc.doc;

import com.tf.drawing.IShape;

/**
 * Represents the comment information in the cell.
 */
public class CVComment {

    public static final IShape.Key KEY_SOURCE_COMMENT = new IShape.Key("Calc", "comment");

    public static final IShape.Key KEY_TEMP_VISIBLE = new IShape.Key("Calc", "tempVisible");

    /**
     * Kept as a short: setCol narrows the int it receives, and getCol widens it back to int.
     */
    private short col;
    private int row;
    private boolean doNotHide = false;
    private long objID;
    private String author;
    private IShape shape;
    
	public CVComment(long objID, int row, int col, String author) {
	    this.objID = -1;
		setRow(row);
		setCol(col);
		this.author = author;
		this.objID = objID;
	}
	
	public CVComment(long objID, int row, int col, String author, IShape shape) {
		this(objID, row, col, author);
		// The shape must be non-null here, since put is called on it before it is stored.
		shape.put(KEY_SOURCE_COMMENT, this);
		this.shape = shape;
	}
	
	public String getAuthor() {
		return author;
	}
	
	public int getCol() {
		return col;
	}
	
	public long getObjID() {
		return objID;
	}
	
	public int getRow() {
		return row;
	}
	
	public IShape getShape() {
		return shape;
	}

	public boolean isDoNotHide() {
        return doNotHide;
	}
		
	public void setCol(int col) {
		this.col = (short)col;
	}
		
    public void setDoNotHide(boolean doNotHide) {
        this.doNotHide = doNotHide;
    }
	
	public void setRow(int row) {
		this.row = row;
	}
	
	public void setShape(IShape shape) {
		this.shape = shape;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// For example, row 3 and column 2 give "(CVCommentInfo) 3R2C " followed by the author.
		return "(CVCommentInfo) " + getRow() + "R" + getCol() + "C " + author;
	}
}
