/*
 * Builds a DrawingMLCTPathShadeProperties model for a path shade during import. The shade type is
 * a simple value copied straight to the model. The fill-to rectangle is a child holder forwarded
 * to the object linker with this holder as the target. The two setters are independent and can be
 * called in either order once the constructor has created the model.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPathShadeType;

/**
 * Implementation class of CT_PathShadeProperties type.
 */
public class DrawingMLImportCTPathShadeProperties extends
        DrawingMLImportThemeObject<DrawingMLCTPathShadeProperties> implements
        IDrawingMLImportCTPathShadeProperties {

    public DrawingMLImportCTPathShadeProperties(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        implObject = new DrawingMLCTPathShadeProperties();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setFillToRect(IDrawingMLImportCTRelativeRect fillToRect) {
        // The rectangle holder is not read here; the linker receives it with a null third
        // argument, as every merge in these holders does.
        getObjectLinker().mergeProperties(this, fillToRect, null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setPath(DrawingMLSTPathShadeType path) {
        // The shade type is stored as received, and a null is not replaced with a default here.
        getImplObject().setPath(path);
        
    }

}
