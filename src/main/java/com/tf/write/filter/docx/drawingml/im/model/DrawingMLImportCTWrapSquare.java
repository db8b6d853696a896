/*
 * Collects square-wrap settings: effect extent, text-wrap side and the four wrap distances. Each
 * field stays null until its setter runs, and a later call replaces the earlier value.
 */
package com.tf.write.filter.docx.drawingml.im.model;

import com.tf.write.filter.docx.drawingml.model.DrawingMLSTWrapDistance;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTWrapText;

public class DrawingMLImportCTWrapSquare {
    private DrawingMLImportCTEffectExtent effectExtent = null;
    private DrawingMLSTWrapText wrapText = null;
    private DrawingMLSTWrapDistance distT = null;
    private DrawingMLSTWrapDistance distB = null;
    private DrawingMLSTWrapDistance distL = null;
    private DrawingMLSTWrapDistance distR = null;
    
    public void setDistB(DrawingMLSTWrapDistance distB) {
        this.distB = distB;
    }
    public void setDistL(DrawingMLSTWrapDistance distL) {
        this.distL = distL;
    }
    public void setDistR(DrawingMLSTWrapDistance distR) {
        this.distR = distR;
    }
    public void setDistT(DrawingMLSTWrapDistance distT) {
        this.distT = distT;
    }
    public void setEffectExtent(DrawingMLImportCTEffectExtent effectExtent) {
        this.effectExtent = effectExtent;
    }
    public void setWrapText(DrawingMLSTWrapText text) {
        wrapText = text;
    }

}
