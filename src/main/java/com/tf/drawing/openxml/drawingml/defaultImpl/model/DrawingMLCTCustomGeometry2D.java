/*
 * Describes a custom shape outline: adjust values, guides, adjust handles, connection sites, a
 * rectangle and the path list, each set separately. Only the path list can be read back here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_CustomGeometry2D 
 * Custom Geometry
 */
public class DrawingMLCTCustomGeometry2D extends DrawingMLObject{

    /**
     * avLst and gdLst share a type, so they are told apart only by which setter stored them.
     */
    private DrawingMLCTGeomGuideList avLst = null; 

    private DrawingMLCTGeomGuideList gdLst = null;

    private DrawingMLCTAdjustHandleList ahLst = null; 

    private DrawingMLCTConnectionSiteList cxnLst = null; 

    private DrawingMLCTGeomRect rect = null;

    private DrawingMLCTPath2DList pathLst = null;

    
    /**
     * Returns null until setPathLst has run.
     */
    public DrawingMLCTPath2DList getPathLst() {
        return pathLst;
    }

    public void setAhLst(DrawingMLCTAdjustHandleList ahLst) {
        this.ahLst = ahLst;
    }

    public void setAvLst(DrawingMLCTGeomGuideList avLst) {
        this.avLst = avLst;
    }

    public void setCxnLst(DrawingMLCTConnectionSiteList cxnLst) {
        this.cxnLst = cxnLst;
    }

    public void setGdLst(DrawingMLCTGeomGuideList gdLst) {
        this.gdLst = gdLst;
    }

    public void setPathLst(DrawingMLCTPath2DList pathLst) {
        this.pathLst = pathLst;
    }

    public void setRect(DrawingMLCTGeomRect rect) {
        this.rect = rect;
    }

}
