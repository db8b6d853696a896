/*
 * Gathers connection sites for a custom geometry, one IDrawingMLImportCTConnectionSite per addCxn
 * call.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTConnectionSiteList extends IDrawingMLImportObject {
    
    public void addCxn(IDrawingMLImportCTConnectionSite v);
}
