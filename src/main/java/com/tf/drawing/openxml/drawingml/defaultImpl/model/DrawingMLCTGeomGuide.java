/*
 * Pairs a geometry guide's name with its formula; both start as null and are filled by setName and
 * setFmla in any order.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideFormula;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName;

public class DrawingMLCTGeomGuide extends DrawingMLObject {

    private DrawingMLSTGeomGuideName name = null;
    private DrawingMLSTGeomGuideFormula fmla = null;

    public DrawingMLCTGeomGuide() {
    }

    public void setFmla(DrawingMLSTGeomGuideFormula fmla) {
        this.fmla = fmla;
    }

    public void setName(DrawingMLSTGeomGuideName name) {
        this.name = name;
    }
}
