/*
 * Receives one text font: setTypeface and setPanose take typed values, while setCharset and
 * setPitchFamily take boxed Byte objects, so Java's signed byte range of -128 to 127 applies to
 * them.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPanose;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTypeface;

public interface IDrawingMLImportCTTextFont extends IDrawingMLImportObject {
    public void setCharset(Byte o);

    public void setPanose(DrawingMLSTPanose o);

    public void setPitchFamily(Byte o);

    public void setTypeface(DrawingMLSTTextTypeface o);
}
