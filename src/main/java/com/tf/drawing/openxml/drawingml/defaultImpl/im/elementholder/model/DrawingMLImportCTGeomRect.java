/*
 * Import holder for a geometry rectangle: the constructor creates a DrawingMLCTGeomRect, and setB,
 * setL, setR and setT each copy one adjust coordinate onto it. No child holders are involved, so
 * the linker is not used.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGeomRect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGeomRect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAdjCoordinate;

public class DrawingMLImportCTGeomRect
    extends DrawingMLImportThemeObject<DrawingMLCTGeomRect>
    implements IDrawingMLImportCTGeomRect
{
    public DrawingMLImportCTGeomRect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTGeomRect();
    }

    @Override
    public void setB(DrawingMLSTAdjCoordinate value) {
        // The four setters are independent and may be called in any order. Each forwards only its
        // own DrawingMLSTAdjCoordinate, and the values are not checked against one another.
        getImplObject().setB(value);
    }

    @Override
    public void setL(DrawingMLSTAdjCoordinate value) {
        getImplObject().setL(value);
    }

    @Override
    public void setR(DrawingMLSTAdjCoordinate value) {
        getImplObject().setR(value);
    }

    @Override
    public void setT(DrawingMLSTAdjCoordinate value) {
        getImplObject().setT(value);
    }
}
