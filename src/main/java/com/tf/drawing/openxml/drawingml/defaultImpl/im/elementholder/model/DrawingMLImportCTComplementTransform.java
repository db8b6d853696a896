/*
 * Creates an import holder for a complement transform, backed by a DrawingMLCTComplementTransform
 * model. The class has no setters, so the constructor is its only work.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTComplementTransform;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTComplementTransform;

public class DrawingMLImportCTComplementTransform extends
        DrawingMLImportThemeObject<DrawingMLCTComplementTransform> implements
        IDrawingMLImportCTComplementTransform {

    public DrawingMLImportCTComplementTransform(
            IDrawingMLImportObjectFactory fac,
            IDrawingMLImportObjectLinker linker) {

        super(fac, linker);
        // The model is created with its own defaults, and nothing in this holder changes it
        // afterwards.
        implObject = new DrawingMLCTComplementTransform();
    }
}
