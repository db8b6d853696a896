/*
 * Gathers geometry guides, one IDrawingMLImportCTGeomGuide per addGd call; custom geometry uses
 * this type for both its avLst and its gdLst.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTGeomGuideList extends IDrawingMLImportObject {
    
    public void addGd(IDrawingMLImportCTGeomGuide v);
}
