package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * Blur Effect
 * 
 * This element specifies a blur effect for an object. This is fairly binary in nature as to whether or not an object has blur,
 * but the $rad$ attribute can specify the magnitude of the blur is to be rendered.
 */
public interface IDrawingMLImportCTBlurEffect extends IDrawingMLImportObject {

    /**
     * @param rad the rad to set
     */
    public void setRad(DrawingMLSTPositiveCoordinate rad);
    
    /**
     * @param grow the grow to set
     */
    public void setGrow(Boolean grow);
}
