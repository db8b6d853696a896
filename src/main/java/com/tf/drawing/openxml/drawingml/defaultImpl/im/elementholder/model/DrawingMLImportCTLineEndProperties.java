/*
 * Takes a line end's length, type and width as typed simple values. Each one is written directly
 * onto the DrawingMLCTLineEndProperties model created in the constructor. There are no child
 * elements, so the object linker is never used here.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineEndProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndLength;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTLineEndWidth;

public class DrawingMLImportCTLineEndProperties
        extends DrawingMLImportThemeObject<DrawingMLCTLineEndProperties>
        implements IDrawingMLImportCTLineEndProperties {

    public DrawingMLImportCTLineEndProperties(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        // Creating the model in the constructor ensures it exists before any setter below writes
        // to it.
        this.implObject = new DrawingMLCTLineEndProperties();
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////
    //// Simple Type Setters
    //////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void setLen(DrawingMLSTLineEndLength len) {
        this.getImplObject().setLen(len);
    }

    @Override
    public void setType(DrawingMLSTLineEndType type) {
        this.getImplObject().setType(type);
    }

    @Override
    public void setW(DrawingMLSTLineEndWidth w) {
        // Like setLen and setType, this passes the value along unchanged, including null, with no
        // default applied.
        this.getImplObject().setW(w);
    }
}
