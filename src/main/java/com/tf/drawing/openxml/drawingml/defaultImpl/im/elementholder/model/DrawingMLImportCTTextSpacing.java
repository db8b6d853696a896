/*
 * Import holder for a text spacing value; the paragraph properties use it for line spacing and for
 * space before or after. The value can come either as a percentage or in points. Both forms arrive
 * as child holders and are forwarded to the object linker with a null key.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextSpacing;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacing;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacingPercent;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextSpacingPoint;

public class DrawingMLImportCTTextSpacing extends DrawingMLImportThemeObject<DrawingMLCTTextSpacing> implements IDrawingMLImportCTTextSpacing {

    public DrawingMLImportCTTextSpacing(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        implObject = new DrawingMLCTTextSpacing();
    }

    public void setSpcPct(IDrawingMLImportCTTextSpacingPercent spcPct) {
        // The percent and point forms take different types, so neither needs a key; each call
        // forwards its child separately from the other.
        getObjectLinker().mergeProperties(this, spcPct, null);
    }

    public void setSpcPts(IDrawingMLImportCTTextSpacingPoint spcPts) {
        // The point form is forwarded the same way as the percent form, with the same null key.
        getObjectLinker().mergeProperties(this, spcPts, null);
    }
}
