/*
 * One geometry guide: setName gives the guide's name and setFmla its formula. Each uses its own
 * simple type rather than a String.
 */
package com.tf.drawing.openxml.drawingml.im.model;

import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideFormula;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName;

public interface IDrawingMLImportCTGeomGuide extends IDrawingMLImportObject {
    
    public void setName(DrawingMLSTGeomGuideName v);
    public void setFmla(DrawingMLSTGeomGuideFormula v);
}
