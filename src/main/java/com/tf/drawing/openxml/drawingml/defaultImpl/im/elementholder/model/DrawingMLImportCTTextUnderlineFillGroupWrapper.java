/*
 * Import-side holder for a DrawingMLCTTextUnderlineFillGroupWrapper model object that receives a
 * fill-properties child while the document is read. It does not store that child itself; it passes
 * the child and this holder to the shared object linker, which decides how the fill joins the
 * model.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextUnderlineFillGroupWrapper;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillGroupWrapper;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

public class DrawingMLImportCTTextUnderlineFillGroupWrapper extends
        DrawingMLImportThemeObject<DrawingMLCTTextUnderlineFillGroupWrapper> implements
        IDrawingMLImportCTTextUnderlineFillGroupWrapper {

    public DrawingMLImportCTTextUnderlineFillGroupWrapper(
            IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        // Assigned after super returns, so the model instance exists before the linker is given
        // this holder.
        this.implObject = new DrawingMLCTTextUnderlineFillGroupWrapper();
    }

    @Override
    public void setEGFillProperties(IDrawingMLImportEGFillProperties egFillProperties) {
        // Nothing is assigned to implObject here; the null third argument matches the other linker
        // calls in these holders.
        getObjectLinker().mergeProperties(this, egFillProperties, null);
    }

}
