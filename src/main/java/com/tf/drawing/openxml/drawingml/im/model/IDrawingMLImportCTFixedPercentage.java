/*
 * Wraps a single fixed percentage value, passed to setVal as a DrawingMLSTFixedPercentage, for
 * elements whose only attribute is val.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;

public interface IDrawingMLImportCTFixedPercentage extends IDrawingMLImportObject {
    
    public void setVal(DrawingMLSTFixedPercentage v);
}
