/*
 * Holds the attributes of an arc-to path command in a new DrawingMLCTPath2DArcTo model: the two
 * radii as adjustable coordinates and the start and sweep angles as adjustable angles. Every
 * setter writes its value straight to the model. No method here calls the object linker, because
 * the command has no child holders to merge.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DArcTo;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DArcTo;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

/**
 * Implementation class of CT_Path2DArcTo type.
 */
public class DrawingMLImportCTPath2DArcTo extends
        DrawingMLImportThemeObject<DrawingMLCTPath2DArcTo> implements
        IDrawingMLImportCTPath2DArcTo {

    public DrawingMLImportCTPath2DArcTo(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTPath2DArcTo();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setHR(DrawingMLSTAdjCoordinate hR) {
        // The radii are set independently, in whatever order the caller chooses. No check ties wR
        // and hR to each other.
        getImplObject().setHR(hR);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStAng(DrawingMLSTAdjAngle stAng) {
        // The start and sweep angles are likewise separate setters, with no range check in this
        // class.
        getImplObject().setStAng(stAng);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSwAng(DrawingMLSTAdjAngle swAng) {
        getImplObject().setSwAng(swAng);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setWR(DrawingMLSTAdjCoordinate wR) {
        getImplObject().setWR(wR);
    }

}
