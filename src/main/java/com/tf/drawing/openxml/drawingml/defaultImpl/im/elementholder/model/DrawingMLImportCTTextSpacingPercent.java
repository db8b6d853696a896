/*
 * Import holder for a spacing percentage. It wraps a DrawingMLCTTextSpacingPercent and writes the
 * single typed value straight onto it, with no object-linker call.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextSpacingPercent;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacingPercent;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextSpacingPercent;

public class DrawingMLImportCTTextSpacingPercent extends DrawingMLImportThemeObject<DrawingMLCTTextSpacingPercent> implements
        IDrawingMLImportCTTextSpacingPercent {
    public DrawingMLImportCTTextSpacingPercent(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextSpacingPercent();
    }

    public void setVal(DrawingMLSTTextSpacingPercent val) {
        // The percentage is stored as received, already parsed into DrawingMLSTTextSpacingPercent;
        // null is passed through unchanged.
        getImplObject().setVal(val);
    }
}
