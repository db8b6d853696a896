/*
 * Receives one tab stop: setPos takes its position in the same coordinate type used for text
 * insets, and setAlgn takes its tab alignment.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTabAlignType;

public interface IDrawingMLImportCTTextTabStop extends IDrawingMLImportObject {
    public void setAlgn(DrawingMLSTTextTabAlignType o);

    public void setPos(DrawingMLSTCoordinate32 o);
}
