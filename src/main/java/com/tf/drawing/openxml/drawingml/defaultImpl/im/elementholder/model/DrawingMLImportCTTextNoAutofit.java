/*
 * Import holder for a DrawingML no-autofit element; it has no setters, so its only work is to
 * create an empty DrawingMLCTTextNoAutofit model object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextNoAutofit;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNoAutofit;

public class DrawingMLImportCTTextNoAutofit extends DrawingMLImportThemeObject<DrawingMLCTTextNoAutofit> implements IDrawingMLImportCTTextNoAutofit {

    public DrawingMLImportCTTextNoAutofit(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        // With no setter below, the model object keeps whatever state its own constructor gives
        // it.
        implObject = new DrawingMLCTTextNoAutofit();
    }
}
