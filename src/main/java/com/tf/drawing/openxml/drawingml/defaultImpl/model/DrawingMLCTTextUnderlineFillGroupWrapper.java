/*
 * Holds one fill-properties group for an underline fill, stored by setEGFillProperties and null
 * until that call.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTTextUnderlineFillGroupWrapper extends DrawingMLObject {
    
    private DrawingMLEGFillProperties _EG_FillProperties = null;
    
    public DrawingMLCTTextUnderlineFillGroupWrapper() {
        super();
    }

    public void setEGFillProperties(DrawingMLEGFillProperties EGFillProperties) {
        this._EG_FillProperties = EGFillProperties;
    }
    
}
