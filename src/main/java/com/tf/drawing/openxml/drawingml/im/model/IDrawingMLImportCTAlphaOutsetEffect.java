package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

/**
 Alpha Outset Effect This element specifies an alpha outset effect. All of the pixels within the input shape will have their
 shape size adjusted by a the radius specified in the rad attribute.
 
 An alpha outset effect is similar to a glow effect, but less complex and more efficient. Alpha outset rendering time is roughly
 half that of glow.
 */
public interface IDrawingMLImportCTAlphaOutsetEffect extends IDrawingMLImportObject 
{

    /**
     * @param rad the rad to set
     */
    public void setRad(DrawingMLSTCoordinate rad);

}
