/*
 * Represents an inverse color transform with nothing to configure. The constructor passes the
 * factory and linker upward, then creates the DrawingMLCTInverseTransform model, and the class
 * declares no setters.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTInverseTransform;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInverseTransform;

public class DrawingMLImportCTInverseTransform
        extends DrawingMLImportThemeObject<DrawingMLCTInverseTransform>
        implements IDrawingMLImportCTInverseTransform {

    public DrawingMLImportCTInverseTransform(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        this.implObject = new DrawingMLCTInverseTransform();
    }

}
