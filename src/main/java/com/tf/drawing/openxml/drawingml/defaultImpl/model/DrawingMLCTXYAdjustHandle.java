/*
 * Describes an adjust handle that works on two axes: a position, plus a guide reference, a minimum
 * and a maximum for each of x and y. All seven values are optional, start null and are stored as
 * given.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName;

public class DrawingMLCTXYAdjustHandle extends DrawingMLObject {
    
    private DrawingMLCTAdjPoint2D pos = null;
    private DrawingMLSTGeomGuideName gdRefX = null;
    /**
     * The minimum and maximum of each axis are stored independently and are not compared to each
     * other or to pos by this class.
     */
    private DrawingMLSTAdjCoordinate minX = null;
    private DrawingMLSTAdjCoordinate maxX = null;
    private DrawingMLSTGeomGuideName gdRefY = null;
    private DrawingMLSTAdjCoordinate minY = null;
    private DrawingMLSTAdjCoordinate maxY = null;
    
    public DrawingMLCTXYAdjustHandle() {
        super();
    }

    public void setGdRefX(DrawingMLSTGeomGuideName gdRefX) {
        this.gdRefX = gdRefX;
    }

    public void setGdRefY(DrawingMLSTGeomGuideName gdRefY) {
        this.gdRefY = gdRefY;
    }

    public void setMaxX(DrawingMLSTAdjCoordinate maxX) {
        this.maxX = maxX;
    }

    public void setMaxY(DrawingMLSTAdjCoordinate maxY) {
        this.maxY = maxY;
    }

    public void setMinX(DrawingMLSTAdjCoordinate minX) {
        this.minX = minX;
    }

    public void setMinY(DrawingMLSTAdjCoordinate minY) {
        this.minY = minY;
    }

    public void setPos(DrawingMLCTAdjPoint2D pos) {
        this.pos = pos;
    }
    
}
