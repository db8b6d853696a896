/*
 * Holds the threshold of an alpha bi-level effect during import. The constructor creates an empty
 * DrawingMLCTAlphaBiLevelEffect. setThresh writes the given percentage straight into that model,
 * whereas the setters that take child holders go through the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAlphaBiLevelEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaBiLevelEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

public class DrawingMLImportCTAlphaBiLevelEffect
    extends DrawingMLImportThemeObject<DrawingMLCTAlphaBiLevelEffect>
    implements IDrawingMLImportCTAlphaBiLevelEffect {
    
    /**
     * Constructor
     */
    public DrawingMLImportCTAlphaBiLevelEffect(IDrawingMLImportObjectFactory objectFactory,
                                               IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTAlphaBiLevelEffect();
    }
    
    /**
     * Sets the specified <code>thresh></code> property of
     * <code>CT_AlphaBiLevelEffect</code>.
     * 
     * @param thresh
     *            The value to assign the <code>thresh<code> property.
     */
    public void setThresh(DrawingMLSTPositiveFixedPercentage thresh) {
        // The value goes to the model's setThresh unchanged. No range check or null test is made
        // in this holder.
        this.getImplObject().setThresh( thresh );
    }
}
