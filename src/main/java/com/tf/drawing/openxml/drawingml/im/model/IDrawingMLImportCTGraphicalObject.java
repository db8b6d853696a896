/*
 * Graphical object import target whose single setter receives the
 * IDrawingMLImportCTGraphicalObjectData carried inside it.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTGraphicalObject extends IDrawingMLImportObject {
    
    public void setGraphicData(IDrawingMLImportCTGraphicalObjectData v);
}
