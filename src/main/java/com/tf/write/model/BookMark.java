/*
 * Represents a bookmark as an id plus annotation properties and a start/end offset range. Offsets
 * come from tracked Positions when those are set, and otherwise from the stored raw values; equals
 * and toString both read through these offset getters.
 */
package com.tf.write.model;

import com.tf.write.model.properties.AnnotationProperties;

public class BookMark {

	private AnnotationProperties bookMarkAnnotProp;
    private transient Position startPosition;
    private transient Position endPosition;
    private transient int tempP0;
    private transient int tempP1;
	private int id;
    
    private Document document;

    /* package */ BookMark(Document doc, int id) {
    	this.id = id;
        this.document = doc;
    }
    
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || this.getClass() != obj.getClass()) {
            return false;
        }

        final BookMark other = (BookMark) obj;

        if (this.getID() != other.getID()) {
            return false;
        }
        if (!this.getAnnotationProperties().equals(other.getAnnotationProperties()))
            return false;
		if (this.getStartOffset() != other.getStartOffset())
			return false;
		if (this.getEndOffset() != other.getEndOffset())
			return false;
        return true;
    }

    /**
     * Uses only the id, which equals also compares, so equal bookmarks always share a hash code.
     */
    public int hashCode() {
        return id;
    }

	public AnnotationProperties getAnnotationProperties() {
		return bookMarkAnnotProp;
	}

	public int getEndOffset() {
		// With no tracked end Position, returns the raw offset last given to setEndOffset, or 0 if
		// it was never set.
		return (endPosition == null) ? tempP1 : endPosition.getOffset();
	}

	public int getID() {
		return id;
	}
	
	public int getStartOffset() {
		return (startPosition == null) ? tempP0 : startPosition.getOffset();
	}
	
	public void setAnnotationProperties(AnnotationProperties rp) {
		this.bookMarkAnnotProp = rp;
	}
	
	/**
	 * Stores only the raw offset; a tracked end Position, when present, still takes precedence in
	 * getEndOffset.
	 */
	public void setEndOffset(int p1) {
		this.tempP1 = p1;
	}
	
	public String toString() {
		return "Range[" + getStartOffset() + " , " + getEndOffset() + "] , story id : " + getAnnotationProperties().getID(false) + " , name : " + getAnnotationProperties().getName(false);
	}
}
