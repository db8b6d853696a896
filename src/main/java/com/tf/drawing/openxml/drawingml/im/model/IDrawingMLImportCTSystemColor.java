/*
 * Receives a system color during import: setVal and setLastClr take typed attribute values, while
 * color transforms are passed one per addEGColorTransform call.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTHexBinary3;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSystemColorVal;

public interface IDrawingMLImportCTSystemColor extends IDrawingMLImportObject {
    public void addEGColorTransform(IDrawingMLImportEGColorTransform o);

    public void setLastClr(DrawingMLSTHexBinary3 o);

    public void setVal(DrawingMLSTSystemColorVal o);
}
