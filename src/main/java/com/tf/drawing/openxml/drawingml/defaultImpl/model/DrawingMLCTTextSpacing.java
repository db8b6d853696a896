/*
 * Holds a spacing value in one untyped slot as either a percent form or a point form; the last
 * setter called wins, and getObject returns null before any call.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTTextSpacing extends DrawingMLObject {
    
    private Object object = null;
    
    public DrawingMLCTTextSpacing() {
        super();
    }

    public Object getObject() {
        return object;
    }

    public void setSpcPct(DrawingMLCTTextSpacingPercent spcPct) {
        this.object = spcPct;
    }

    public void setSpcPts(DrawingMLCTTextSpacingPoint spcPts) {
        this.object = spcPts;
    }

}
