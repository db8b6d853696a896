/*
 * Wraps the fill properties of an underline during import but keeps none of them. Its one setter
 * returns at once, so the wrapper holds nothing and any fill given to it is dropped.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillGroupWrapper;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

/**
 * Blank implements of IDrawingMLImportCTTextUnderlineFillGroupWrapper.
 * 
 */
public class DrawingMLImportCTTextUnderlineFillGroupWrapper extends DrawingMLImportObject
    implements IDrawingMLImportCTTextUnderlineFillGroupWrapper {

    /**
     * Forwards the factory and linker to the base class only.
     */
    public DrawingMLImportCTTextUnderlineFillGroupWrapper(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

    /**
     * Drops the fill properties, whether solid, gradient or any other kind, and null is handled
     * the same way.
     */
    public void setEGFillProperties(IDrawingMLImportEGFillProperties EGFillProperties) {

    }
}
