/*
 * Abstract base for numeric cells that only reports itself as numeric and refuses cloning by
 * throwing InternalError.
 */
package com.tf.cvcalc.doc;

public abstract class CVNumberCell extends CVAbstractCell {

    public CVNumberCell(CVBook book, short type) {
        super(book, type);
    }

    public CVNumberCell(CVAbstractCell source) {
        super(source);
    }
    
    public boolean isNumericCell() {
        return true;
    }

    public Object clone() {
        throw new InternalError("Badly shrinked");
    }
}
