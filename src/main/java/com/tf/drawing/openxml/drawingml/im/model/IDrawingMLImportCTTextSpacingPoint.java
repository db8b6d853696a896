/*
 * Receives a spacing amount in points through a single setVal that takes a typed spacing-point
 * value.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextSpacingPoint;

public interface IDrawingMLImportCTTextSpacingPoint extends IDrawingMLImportObject {
    public void setVal(DrawingMLSTTextSpacingPoint o);
}
