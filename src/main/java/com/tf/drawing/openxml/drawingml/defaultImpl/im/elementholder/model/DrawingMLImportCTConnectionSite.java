/*
 * Builds a connection site during import on a DrawingMLCTConnectionSite model. The angle is a
 * simple value and is set on the model directly. The position is a nested point holder and is
 * handed to the object linker instead.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTConnectionSite;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTConnectionSite;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;

public class DrawingMLImportCTConnectionSite extends
        DrawingMLImportThemeObject<DrawingMLCTConnectionSite> implements
        IDrawingMLImportCTConnectionSite {

    public DrawingMLImportCTConnectionSite(IDrawingMLImportObjectFactory fac,
            IDrawingMLImportObjectLinker linker) {
        super(fac, linker);
        implObject = new DrawingMLCTConnectionSite();
    }

    @Override
    public void setAng(DrawingMLSTAdjAngle ang) {
        // The angle is stored as the DrawingMLSTAdjAngle object it arrives as. It is not evaluated
        // here.
        getImplObject().setAng(ang);
    }

    @Override
    public void setPos(IDrawingMLImportCTAdjPoint2D pos) {
        // The position is an IDrawingMLImportCTAdjPoint2D holder, not a value, so it goes to the
        // linker with a null property name.
        getObjectLinker().mergeProperties(this, pos, null);
    }
}
