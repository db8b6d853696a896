/*
 * Collects top-and-bottom wrap settings: the effect extent and the top and bottom distances, each
 * null until its setter runs.
 */
package com.tf.write.filter.docx.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLObject;
import com.tf.write.filter.docx.drawingml.model.DrawingMLSTWrapDistance;

public class DrawingMLImportCTWrapTopBottom extends DrawingMLObject {
    private DrawingMLImportCTEffectExtent effectExtent = null;
    private DrawingMLSTWrapDistance distT = null;
    private DrawingMLSTWrapDistance distB = null;
    
    public void setDistB(DrawingMLSTWrapDistance distB) {
        this.distB = distB;
    }
    public void setDistT(DrawingMLSTWrapDistance distT) {
        this.distT = distT;
    }
    public void setEffectExtent(DrawingMLImportCTEffectExtent effectExtent) {
        this.effectExtent = effectExtent;
    }    
}
