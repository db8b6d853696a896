/*
 * Handles the single point of a move-to path command for a new DrawingMLCTPath2DMoveTo model. The
 * point holder received by setPt goes to the object linker together with this holder, and nothing
 * is written onto the model here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DMoveTo;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DMoveTo;

/**
 * Implementation class of CT_Path2DMoveTo type.
 */
public class DrawingMLImportCTPath2DMoveTo extends
        DrawingMLImportThemeObject<DrawingMLCTPath2DMoveTo> implements
        IDrawingMLImportCTPath2DMoveTo {

    public DrawingMLImportCTPath2DMoveTo(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTPath2DMoveTo();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPt(IDrawingMLImportCTAdjPoint2D pt) {
        // Same call shape as the line-to holder's setPt. The point is forwarded without its
        // coordinates being read, and a repeated call is forwarded again.
        getObjectLinker().mergeProperties(this, pt, null);
    }

}
