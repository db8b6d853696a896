/*
 * Wraps a grayscale effect, which has no attributes or children to set. Its only work is to pass
 * the factory and linker to the superclass and then create the DrawingMLCTGrayscaleEffect model it
 * holds.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGrayscaleEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGrayscaleEffect;

public class DrawingMLImportCTGrayscaleEffect extends DrawingMLImportThemeObject<DrawingMLCTGrayscaleEffect>
        implements IDrawingMLImportCTGrayscaleEffect {

    public DrawingMLImportCTGrayscaleEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        this.implObject = new DrawingMLCTGrayscaleEffect();
    }

}
