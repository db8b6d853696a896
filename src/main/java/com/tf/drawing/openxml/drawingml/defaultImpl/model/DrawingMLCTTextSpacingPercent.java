/*
 * Wraps one percentage spacing value as a model object so it can fill the spacing choice; getVal
 * returns null until setVal stores a value.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextSpacingPercent;

public class DrawingMLCTTextSpacingPercent extends DrawingMLObject {
    
    private DrawingMLSTTextSpacingPercent val = null;
    
    public DrawingMLCTTextSpacingPercent() {
        super();
    }

    public DrawingMLSTTextSpacingPercent getVal() {
        return val;
    }

    public void setVal(DrawingMLSTTextSpacingPercent val) {
        this.val = val;
    }
    
}
