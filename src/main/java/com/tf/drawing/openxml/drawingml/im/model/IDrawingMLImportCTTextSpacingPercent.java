/*
 * Wraps a spacing percentage for import; its single setVal takes the same type that the normal
 * autofit line spacing reduction uses.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextSpacingPercent;

public interface IDrawingMLImportCTTextSpacingPercent extends IDrawingMLImportObject {
    public void setVal(DrawingMLSTTextSpacingPercent o);
}
