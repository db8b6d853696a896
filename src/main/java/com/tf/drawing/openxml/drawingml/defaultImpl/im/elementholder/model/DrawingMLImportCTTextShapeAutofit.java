/*
 * Import holder for a DrawingML shape-autofit element; it has no setters and only creates an empty
 * DrawingMLCTTextShapeAutofit model object.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextShapeAutofit;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextShapeAutofit;

public class DrawingMLImportCTTextShapeAutofit extends DrawingMLImportThemeObject<DrawingMLCTTextShapeAutofit> implements IDrawingMLImportCTTextShapeAutofit {

    public DrawingMLImportCTTextShapeAutofit(IDrawingMLImportObjectFactory objectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        // With nothing set afterwards, the model object keeps the state its constructor gives it.
        implObject = new DrawingMLCTTextShapeAutofit();
    }

}
