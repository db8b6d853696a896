/*
 * Stands for one command in a path's command sequence during import, backed by a new
 * DrawingMLCTPath2DChoice model. Each setter takes a different command holder (move, line, arc,
 * quadratic or cubic Bézier, close) and forwards it to the object linker together with this
 * holder, so the choice writes nothing onto its model directly. Nothing here stops more than one
 * setter being called on the same instance; what ends up recorded then depends on the linker. The
 * path holder accepts instances of this interface through addCTPath2DChoice.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DArcTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DClose;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DCubicBezierTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DLineTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DMoveTo;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DQuadBezierTo;

/**
 * Implementation class of CT_Path2DChoice type.
 */
public class DrawingMLImportCTPath2DChoice extends
        DrawingMLImportThemeObject<DrawingMLCTPath2DChoice> implements
        IDrawingMLImportCTPath2DChoice {

    public DrawingMLImportCTPath2DChoice(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTPath2DChoice();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setArcTo(IDrawingMLImportCTPath2DArcTo arcTo) {
        // Unlike the path holder, no method here sets a value on the model; each one merges a
        // command holder through the linker.
        getObjectLinker().mergeProperties(this, arcTo, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setClose(IDrawingMLImportCTPath2DClose close) {
        // The close holder has no setters of its own, so its presence is all it conveys. It is
        // forwarded the same way as the commands that carry points.
        getObjectLinker().mergeProperties(this, close, null);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setCubicBezTo(IDrawingMLImportCTPath2DCubicBezierTo cubicBezTo) {
        getObjectLinker().mergeProperties(this, cubicBezTo, null);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLnTo(IDrawingMLImportCTPath2DLineTo lnTo) {
        getObjectLinker().mergeProperties(this, lnTo, null);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setMoveTo(IDrawingMLImportCTPath2DMoveTo moveTo) {
        getObjectLinker().mergeProperties(this, moveTo, null);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setQuadBezTo(IDrawingMLImportCTPath2DQuadBezierTo quadBezTo) {
        getObjectLinker().mergeProperties(this, quadBezTo, null);

    }

}
