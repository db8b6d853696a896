/*
 * A named custom color: setName gives its label and setEGColorChoice gives its color as one color
 * choice group.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTCustomColor extends IDrawingMLImportObject {
    
    public void setEGColorChoice(IDrawingMLImportEGColorChoice v);
    public void setName(String v);
}
