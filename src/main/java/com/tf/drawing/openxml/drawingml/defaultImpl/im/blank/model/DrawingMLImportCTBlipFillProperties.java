/*
 * Receives the parsed parts of a blip fill during import. Dpi, rotate-with-shape, the blip and the
 * source rectangle are discarded on arrival, and only the fill mode group is passed, together with
 * this object, to the linker held by the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillModeProperties;

/**
 * Represents the `CT_BlipFillProperties` complex type.
 * This is import part.
 */
public class DrawingMLImportCTBlipFillProperties extends DrawingMLImportObject 
                                                 implements IDrawingMLImportCTBlipFillProperties {

    public DrawingMLImportCTBlipFillProperties(IDrawingMLImportObjectFactory blankObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(blankObjectFactory, objectLinker);
    }

    @Override
    public void setDpi(Integer value) { }

    @Override
    public void setRotWithShape(Boolean value) { }

    @Override
    public void setBlip(IDrawingMLImportCTBlip value) { }

    @Override
    public void setSrcRect(IDrawingMLImportCTRelativeRect value) { }

    @Override
    public void setEGFillModeProperties(IDrawingMLImportEGFillModeProperties value) {
        // The fill mode group is not kept here; it goes to the linker's mergeProperties with this
        // object first and null third, once for each call.
        getObjectLinker().mergeProperties(this, value, null);
        
    }

}
