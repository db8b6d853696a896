/*
 * Import holder for a gamma transform element that has no setters. The constructor only passes the
 * factory and linker to the superclass and creates a fresh DrawingMLCTGammaTransform model.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGammaTransform;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGammaTransform;

public class DrawingMLImportCTGammaTransform
    extends DrawingMLImportThemeObject<DrawingMLCTGammaTransform>
    implements IDrawingMLImportCTGammaTransform
{
    public DrawingMLImportCTGammaTransform(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        // Nothing in this class changes the model afterwards, so it keeps whatever state the
        // DrawingMLCTGammaTransform constructor gives it.
        implObject = new DrawingMLCTGammaTransform();
    }
}
