/*
 * Receives a style matrix reference: setIdx takes the column index, and setEGColorChoice takes a
 * color choice object that goes with it.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTStyleMatrixColumnIndex;

public interface IDrawingMLImportCTStyleMatrixReference extends IDrawingMLImportObject {
    public void setEGColorChoice(IDrawingMLImportEGColorChoice o);

    public void setIdx(DrawingMLSTStyleMatrixColumnIndex o);
}
