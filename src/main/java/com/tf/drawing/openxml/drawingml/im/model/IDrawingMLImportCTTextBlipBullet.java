/*
 * Receives a bullet whose only content, a blip object, arrives through setBlip.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTTextBlipBullet extends IDrawingMLImportObject {
    public void setBlip(IDrawingMLImportCTBlip o);
}
