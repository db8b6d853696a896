/*
 * Collects the points of a cubic Bézier path command into a new DrawingMLCTPath2DCubicBezierTo
 * model. Points arrive one per addPt call as point holders, and each is forwarded to the object
 * linker. This class does not count them, so nothing here enforces how many points the command
 * receives.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DCubicBezierTo;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DCubicBezierTo;

/**
 * Implementation class of CT_Path2DCubicBezierTo type.
 */
public class DrawingMLImportCTPath2DCubicBezierTo extends
        DrawingMLImportThemeObject<DrawingMLCTPath2DCubicBezierTo> implements
        IDrawingMLImportCTPath2DCubicBezierTo {

    public DrawingMLImportCTPath2DCubicBezierTo(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTPath2DCubicBezierTo();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addPt(IDrawingMLImportCTAdjPoint2D point) {
        // Forwarded on each call. A duplicate point is sent again rather than detected, and a null
        // is passed through unchanged.
        getObjectLinker().mergeProperties(this, point, null);
    }

}
