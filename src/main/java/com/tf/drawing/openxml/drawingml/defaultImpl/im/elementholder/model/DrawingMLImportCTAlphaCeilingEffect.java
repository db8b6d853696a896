/*
 * Wraps an empty DrawingMLCTAlphaCeilingEffect for import. It declares no setters of its own.
 * After construction, the model object is reached only through what DrawingMLImportThemeObject
 * provides.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAlphaCeilingEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaCeilingEffect;

public class DrawingMLImportCTAlphaCeilingEffect
    extends DrawingMLImportThemeObject<DrawingMLCTAlphaCeilingEffect>
    implements IDrawingMLImportCTAlphaCeilingEffect {
    
    /**
     * Constructor
     */
    public DrawingMLImportCTAlphaCeilingEffect(IDrawingMLImportObjectFactory objectFactory,
                                               IDrawingMLImportObjectLinker objectLinker) {
        // The base class receives the factory and linker before the model object is created.
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTAlphaCeilingEffect();
    }
}
