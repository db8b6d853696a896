/*
 * Assembles a custom 2D geometry from six parts, each passed through its own setter: two guide
 * lists, adjust handles, connection sites, a rectangle and the path list.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;

public interface IDrawingMLImportCTCustomGeometry2D extends IDrawingMLImportObject {
    
    /**
     * setAvLst and setGdLst take the same list type, so which setter is called is the only thing
     * that tells the two lists apart.
     */
    public void setAvLst(IDrawingMLImportCTGeomGuideList v);
    public void setGdLst(IDrawingMLImportCTGeomGuideList v);
    public void setAhLst(IDrawingMLImportCTAdjustHandleList v);
    public void setCxnLst(IDrawingMLImportCTConnectionSiteList v);
    public void setRect(IDrawingMLImportCTGeomRect v);
    public void setPathLst(IDrawingMLImportCTPath2DList v);
}
