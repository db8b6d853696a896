/*
 * Receives a supplemental font entry: setScript takes the script as a plain string, and
 * setTypeface takes the typeface as a typed value.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTypeface;

public interface IDrawingMLImportCTSupplementalFont extends IDrawingMLImportObject {
    public void setScript(String o);

    public void setTypeface(DrawingMLSTTextTypeface o);
}
