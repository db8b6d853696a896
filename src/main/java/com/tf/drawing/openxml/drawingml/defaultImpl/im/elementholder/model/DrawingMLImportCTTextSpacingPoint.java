/*
 * Import holder for a spacing value in points. It wraps a DrawingMLCTTextSpacingPoint and writes
 * the single typed value directly onto it, without the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextSpacingPoint;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacingPoint;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextSpacingPoint;

public class DrawingMLImportCTTextSpacingPoint extends DrawingMLImportThemeObject<DrawingMLCTTextSpacingPoint> implements
        IDrawingMLImportCTTextSpacingPoint {

    public DrawingMLImportCTTextSpacingPoint(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextSpacingPoint();        
    }

    public void setVal(DrawingMLSTTextSpacingPoint val) {
        // The value is stored as given in its DrawingMLSTTextSpacingPoint form; no conversion or
        // range check happens here.
        getImplObject().setVal(val);
    }

}
