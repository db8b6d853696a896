/*
 * Import-side holder for an XY adjust handle. The guide-name references and the four bound
 * attributes are written directly onto the DrawingMLCTXYAdjustHandle model object. The position
 * child holder is passed to the object linker together with this holder, so the handle's position
 * reaches the model only by that route.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTXYAdjustHandle;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTXYAdjustHandle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTGeomGuideName;

public class DrawingMLImportCTXYAdjustHandle extends
        DrawingMLImportThemeObject<DrawingMLCTXYAdjustHandle> implements
        IDrawingMLImportCTXYAdjustHandle {

    public DrawingMLImportCTXYAdjustHandle(IDrawingMLImportObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        // Must be set before any setter runs, since all the direct setters write through
        // getImplObject().
        this.implObject = new DrawingMLCTXYAdjustHandle();
    }

    @Override
    public void setGdRefX(DrawingMLSTGeomGuideName gdRefX) {
        // gdRefX and gdRefY name geometry guides as DrawingMLSTGeomGuideName values; they are
        // stored here, not resolved.
        getImplObject().setGdRefX(gdRefX);
    }

    @Override
    public void setGdRefY(DrawingMLSTGeomGuideName gdRefY) {
        getImplObject().setGdRefY(gdRefY);
    }

    @Override
    public void setMaxX(DrawingMLSTAdjCoordinate maxX) {
        // Each bound is stored as given, independently of its partner on the same axis.
        getImplObject().setMaxX(maxX);
    }

    @Override
    public void setMaxY(DrawingMLSTAdjCoordinate maxY) {
        getImplObject().setMaxY(maxY);
    }

    @Override
    public void setMinX(DrawingMLSTAdjCoordinate minX) {
        getImplObject().setMinX(minX);
    }

    @Override
    public void setMinY(DrawingMLSTAdjCoordinate minY) {
        getImplObject().setMinY(minY);
    }

    @Override
    public void setPos(IDrawingMLImportCTAdjPoint2D pos) {
        // The position is a child holder rather than a simple value, so it goes through the linker
        // like the other element-valued setters in these holders.
        getObjectLinker().mergeProperties(this, pos, null);
    }
}
