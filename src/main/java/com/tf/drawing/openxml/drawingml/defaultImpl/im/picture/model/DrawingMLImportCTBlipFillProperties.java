/*
 * Represents an imported blip fill element and owns a BlipFormatContext that the factory creates
 * when the object is built. The blip and source rectangle children go to the object linker for
 * merging into this object. The context is exposed through getBlipFormatContext. DPI,
 * rotate-with-shape and the fill mode properties are accepted and discarded, so they leave no
 * trace in the context.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.DrawingMLImportPictureObjectFactory;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.BlipFormatContext;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillModeProperties;

public class DrawingMLImportCTBlipFillProperties extends DrawingMLImportObject implements IDrawingMLImportCTBlipFillProperties {

    /**
     * Obtained independently of the context that DrawingMLImportCTBlip requests from the factory
     * in its own constructor.
     */
    private BlipFormatContext blipFormatContext = null;

    public DrawingMLImportCTBlipFillProperties(DrawingMLImportPictureObjectFactory implFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(implFactory, objectLinker);
        this.blipFormatContext = implFactory.createBlipFormatContext();
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties#setDpi(java.lang.Integer)
     */
    @Override
    public void setDpi(Integer dpi) {
        // Now this property is not supported. do nothing.
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties#setRotWithShape(java.lang.Boolean)
     */
    @Override
    public void setRotWithShape(Boolean rotWithShape) {
        // Now this property is not supported. do nothing.
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties#setBlip(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip)
     */
    @Override
    public void setBlip(IDrawingMLImportCTBlip ctBlip) {
        // setBlip and setSrcRect both merge with a null third argument, so the linker sees the
        // children in the order the parser calls these setters.
        getObjectLinker().mergeProperties(this, ctBlip, null);
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties#setSrcRect(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect)
     */
    @Override
    public void setSrcRect(IDrawingMLImportCTRelativeRect ctRelativeRect) {
        getObjectLinker().mergeProperties(this, ctRelativeRect, null);
    }

    /* (non-Javadoc)
     * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties#setEGFillModeProperties(com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillModeProperties)
     */
    @Override
    public void setEGFillModeProperties(IDrawingMLImportEGFillModeProperties egFillModeProperties) {
        // Now this property is not supported. do nothing.
    }

    /**
     * @return the blipFormatContext
     */
    public BlipFormatContext getBlipFormatContext() {
        return blipFormatContext;
    }
}
