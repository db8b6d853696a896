/*
 * Import-side holder for a 3D vector. The three setters copy the dx, dy and dz coordinates
 * unchanged onto the DrawingMLCTVector3D model object made in the constructor, with no linker
 * call.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTVector3D;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTVector3D;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

public class DrawingMLImportCTVector3D extends DrawingMLImportThemeObject<DrawingMLCTVector3D>
        implements IDrawingMLImportCTVector3D {

    public DrawingMLImportCTVector3D(IDrawingMLImportObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        // The setters depend on this assignment, since they reach the model only through
        // getImplObject().
        this.implObject = new DrawingMLCTVector3D();
    }

    @Override
    public void setDx(DrawingMLSTCoordinate dx) {
        // Each component is written independently; setting only some of them leaves the others as
        // the model already had them.
        getImplObject().setDx(dx);

    }

    @Override
    public void setDy(DrawingMLSTCoordinate dy) {
        getImplObject().setDy(dy);
    }

    @Override
    public void setDz(DrawingMLSTCoordinate dz) {
        getImplObject().setDz(dz);
    }
}
