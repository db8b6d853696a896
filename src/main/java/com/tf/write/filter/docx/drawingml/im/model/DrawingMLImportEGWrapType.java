/*
 * Holds whichever wrap variant was set last in one untyped field, so each setter replaces any
 * earlier variant.
 */
package com.tf.write.filter.docx.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLObject;

public class DrawingMLImportEGWrapType extends DrawingMLObject {    
    private Object object = null;

   
    
    public Object getObject() {
        // Null if no setter ran; callers need instanceof checks to tell the five variants apart.
        return object;
    }

    public void setWrapNone(DrawingMLImportCTWrapNone wrapNone) {
        object = wrapNone;
    }
    public void setWrapSquare(DrawingMLImportCTWrapSquare wrapSquare) {
        object = wrapSquare;
    }
    public void setWrapThrough(DrawingMLImportCTWrapThrough wrapThrough) {
        object = wrapThrough;
    }
    public void setWrapTight(DrawingMLImportCTWrapTight wrapTight) {
        object = wrapTight;
    }
    
    public void setWrapTopAndBottom(DrawingMLImportCTWrapTopBottom wrapTopAndBottom) {
        object = wrapTopAndBottom;
    }
}
