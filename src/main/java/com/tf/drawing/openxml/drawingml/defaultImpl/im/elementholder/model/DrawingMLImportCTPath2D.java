/*
 * Builds a DrawingMLCTPath2D model for one path during import. Its size, fill mode, stroke flag
 * and extrusion flag are copied straight onto the model. Each drawing command arrives as a
 * path-choice holder that addCTPath2DChoice passes to the object linker. This class keeps no list
 * of commands, so the order of commands on the model depends on the order of those calls and on
 * what the linker does with them.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPath2D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPathFillMode;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

/**
 * Implementation class of CT_Path2D type.
 */
public class DrawingMLImportCTPath2D extends DrawingMLImportThemeObject<DrawingMLCTPath2D>
        implements IDrawingMLImportCTPath2D {

    public DrawingMLImportCTPath2D(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTPath2D();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addCTPath2DChoice(
            IDrawingMLImportCTPath2DChoice path2DChoice) {
        // Called once for each command child. Every call goes to the linker at once, and nothing
        // is buffered or counted here.
        getObjectLinker().mergeProperties(this, path2DChoice, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setExtrusionOk(Boolean extrusionOk) {
        // The Boolean flags, this one and stroke, are forwarded unchanged, so a null reaches the
        // model setter as null.
        getImplObject().setExtrusionOk(extrusionOk);
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setFill(DrawingMLSTPathFillMode fill) {
        getImplObject().setFill(fill);
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setH(DrawingMLSTPositiveCoordinate h) {
        // Width and height are positive-coordinate values copied without checking or scaling.
        getImplObject().setH(h);
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setStroke(Boolean stroke) {
        getImplObject().setStroke(stroke);
        
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setW(DrawingMLSTPositiveCoordinate w) {
        getImplObject().setW(w);
        
    }

}
