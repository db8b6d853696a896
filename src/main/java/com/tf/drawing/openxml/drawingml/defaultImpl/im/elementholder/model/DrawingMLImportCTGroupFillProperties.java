/*
 * Represents group fill properties at import time with nothing to set. The constructor hands the
 * factory and linker to the superclass and creates the DrawingMLCTGroupFillProperties model, and
 * nothing else is declared.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTGroupFillProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGroupFillProperties;

public class DrawingMLImportCTGroupFillProperties
        extends DrawingMLImportThemeObject<DrawingMLCTGroupFillProperties>
        implements IDrawingMLImportCTGroupFillProperties {

    public DrawingMLImportCTGroupFillProperties(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
        
        // The model is assigned after super returns, because Java requires the superclass
        // constructor to run first.
        this.implObject = new DrawingMLCTGroupFillProperties();
    }
}
