/*
 * Represents an inverse gamma color transform, which has no settings. The constructor passes the
 * factory and linker to the superclass, then creates the DrawingMLCTInverseGammaTransform model,
 * and no setters are declared.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTInverseGammaTransform;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInverseGammaTransform;

public class DrawingMLImportCTInverseGammaTransform
        extends DrawingMLImportThemeObject<DrawingMLCTInverseGammaTransform>
        implements IDrawingMLImportCTInverseGammaTransform {

    public DrawingMLImportCTInverseGammaTransform(IDrawingMLImportObjectFactory factory,
            IDrawingMLImportObjectLinker linker) {
        super(factory, linker);

        this.implObject = new DrawingMLCTInverseGammaTransform();
    }

}
