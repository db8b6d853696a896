/*
 * Takes the shape property children read during DrawingML import and drops every one of them.
 * These include geometry, fill, line, effects, transform, three-dimensional scene and shape,
 * black-and-white mode and extension list. No setter calls the object linker. Nested objects
 * passed in, such as a solid fill or a 3D shape, are therefore never merged into this object.
 * Setters can be called in any order or repeatedly without effect.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGGeometry;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlackWhiteMode;

public class DrawingMLImportCTShapeProperties extends DrawingMLImportObject
    implements IDrawingMLImportCTShapeProperties {

    public DrawingMLImportCTShapeProperties(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        // Factory and linker go only to the base class; none of the setters below reads them.
        super(factory, linker);
    }

    @Override
    public void setBwMode(DrawingMLSTBlackWhiteMode bwMode) {
    }

    /**
     * Effect and fill groups are ignored here, so an effect or fill built for the shape leaves no
     * trace on these properties.
     */
    @Override
    public void setEGEffectProperties(IDrawingMLImportEGEffectProperties eGEffectProperties) {
    }

    @Override
    public void setEGFillProperties(IDrawingMLImportEGFillProperties eGFillProperties) {
    }

    @Override
    public void setEGGeometry(IDrawingMLImportEGGeometry eGGeometry) {
    }

    @Override
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList extLst) {
    }

    /**
     * The line properties object is dropped. A later setter such as setScene3d or setSp3d does not
     * depend on it.
     */
    @Override
    public void setLn(IDrawingMLImportCTLineProperties ln) {
    }

    @Override
    public void setScene3d(IDrawingMLImportCTScene3D scene3d) {
    }

    @Override
    public void setSp3d(IDrawingMLImportCTShape3D sp3d) {
    }

    /**
     * The 2D transform, which carries the shape's placement, is ignored like every other child of
     * this object.
     */
    @Override
    public void setXfrm(IDrawingMLImportCTTransform2D xfrm) {
    }
}
