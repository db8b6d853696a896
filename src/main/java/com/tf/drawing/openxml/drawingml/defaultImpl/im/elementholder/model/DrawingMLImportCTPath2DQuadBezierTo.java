/*
 * Collects the points of a quadratic Bézier path command into a new DrawingMLCTPath2DQuadBezierTo
 * model. Each point holder passed to addPt is forwarded to the object linker with this holder as
 * the first argument. The class keeps no count of the points, so it does not check how many points
 * the command receives.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DQuadBezierTo;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DQuadBezierTo;

/**
 * Implementation class of CT_Path2DQuadBezierTo type.
 */
public class DrawingMLImportCTPath2DQuadBezierTo extends
        DrawingMLImportThemeObject<DrawingMLCTPath2DQuadBezierTo> implements
        IDrawingMLImportCTPath2DQuadBezierTo {

    public DrawingMLImportCTPath2DQuadBezierTo(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTPath2DQuadBezierTo();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addPt(IDrawingMLImportCTAdjPoint2D pt) {
        // Each point goes to the linker on its own call, in call order; duplicates and nulls are
        // not filtered here.
        getObjectLinker().mergeProperties(this, pt, null);
    }

}
