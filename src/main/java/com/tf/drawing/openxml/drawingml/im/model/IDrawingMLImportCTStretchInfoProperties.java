/*
 * Receives a stretch element's single child, a relative rectangle passed to setFillRect.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTStretchInfoProperties extends IDrawingMLImportObject {
    public void setFillRect(IDrawingMLImportCTRelativeRect o);
}
