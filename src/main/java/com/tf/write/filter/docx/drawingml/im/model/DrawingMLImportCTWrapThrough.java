/*
 * Collects through-wrap settings: the wrap polygon, the text-wrap side and the left and right
 * distances. Fields stay null until set, and only the polygon can be read back.
 */
package com.tf.write.filter.docx.drawingml.im.model;

import com.tf.write.filter.docx.drawingml.model.DrawingMLSTWrapDistance;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTWrapText;

public class DrawingMLImportCTWrapThrough {
    private DrawingMLImportCTWrapPath wrapPolygon = null;
    private DrawingMLSTWrapText wrapText = null;
    private DrawingMLSTWrapDistance distL = null;
    private DrawingMLSTWrapDistance distR = null;
    
      public DrawingMLImportCTWrapPath getWrapPolygon() {
        return wrapPolygon;
    }

    public void setDistL(DrawingMLSTWrapDistance distL) {
        this.distL = distL;
    }

    public void setDistR(DrawingMLSTWrapDistance distR) {
        this.distR = distR;
    }

    public void setWrapPolygon(DrawingMLImportCTWrapPath wrapPolygon) {
        this.wrapPolygon = wrapPolygon;
    }

    public void setWrapText(DrawingMLSTWrapText wrapText) {
        this.wrapText = wrapText;
    }
}
