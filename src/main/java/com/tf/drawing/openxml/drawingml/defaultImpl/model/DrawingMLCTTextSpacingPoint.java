/*
 * Wraps one point-based spacing value as a model object for the spacing choice; getVal returns
 * null until setVal stores a value.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextSpacingPoint;

public class DrawingMLCTTextSpacingPoint extends DrawingMLObject {
    
    private DrawingMLSTTextSpacingPoint val = null;
    
    public DrawingMLCTTextSpacingPoint() {
        super();
    }

    public DrawingMLSTTextSpacingPoint getVal() {
        return val;
    }

    public void setVal(DrawingMLSTTextSpacingPoint val) {
        this.val = val;
    }
    
}
