/*
 * Fill overlay effect: the DrawingMLSTBlendMode given to setBlend decides how the fill given to
 * setEGFillProperties combines with what lies beneath it.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlendMode;

public interface IDrawingMLImportCTFillOverlayEffect extends IDrawingMLImportObject {
    
    public void setBlend(DrawingMLSTBlendMode v);
    public void setEGFillProperties(IDrawingMLImportEGFillProperties v);
}
