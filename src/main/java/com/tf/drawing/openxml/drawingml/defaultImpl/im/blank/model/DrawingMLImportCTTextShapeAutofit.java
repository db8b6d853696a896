/*
 * Represents a shape autofit setting in text import. It has no setters and no fields, so once it
 * is constructed it carries nothing beyond what the base class takes from its constructor.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextShapeAutofit;

/**
 * Blank implements of IDrawingMLImportCTTextShapeAutofit.
 * 
 */
public class DrawingMLImportCTTextShapeAutofit extends DrawingMLImportObject
    implements IDrawingMLImportCTTextShapeAutofit {

    /**
     * Passes the factory and linker to the base class, which is all this object does.
     */
    public DrawingMLImportCTTextShapeAutofit(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

}
