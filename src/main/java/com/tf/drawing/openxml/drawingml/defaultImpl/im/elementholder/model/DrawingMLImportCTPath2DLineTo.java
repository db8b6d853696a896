/*
 * Handles the single target point of a line-to path command for a new DrawingMLCTPath2DLineTo
 * model. The point comes in as a holder through setPt and is handed to the object linker rather
 * than written onto the model here, the same handling the move-to holder uses.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DLineTo;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DLineTo;

/**
 * Implementation class of CT_Path2DLineTo type.
 */
public class DrawingMLImportCTPath2DLineTo extends
        DrawingMLImportThemeObject<DrawingMLCTPath2DLineTo> implements
        IDrawingMLImportCTPath2DLineTo {

    public DrawingMLImportCTPath2DLineTo(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTPath2DLineTo();

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPt(IDrawingMLImportCTAdjPoint2D pt) {
        // A second call still reaches the linker, even though the method is a setter; this class
        // neither replaces nor rejects an earlier point.
        getObjectLinker().mergeProperties(this, pt, null);
    }

}
