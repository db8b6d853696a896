/*
 * Gathers the colour of an alpha inverse effect during import. The constructor creates an empty
 * DrawingMLCTAlphaInverseEffect. setEGColorChoice does not write into it; it hands the
 * colour-choice holder to the object linker with this holder as the target. How the colour reaches
 * the model is therefore decided by the linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

public class DrawingMLImportCTAlphaInverseEffect
    extends DrawingMLImportThemeObject<DrawingMLCTAlphaInverseEffect>
    implements IDrawingMLImportCTAlphaInverseEffect {
    
    /**
     * Constructor
     */
    public DrawingMLImportCTAlphaInverseEffect(IDrawingMLImportObjectFactory objectFactory,
                                               IDrawingMLImportObjectLinker objectLinker) {
        // Hands the factory and linker to the base class. setEGColorChoice reads the linker back
        // through getObjectLinker.
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTAlphaInverseEffect();
    }
    
    /**
     * Sets the specified <code>EG_ColorChoice</code> object.
     * 
     * @param colorChoice
     *            The <code>EG_ColorChoice</code> object to set.
     */
    public void setEGColorChoice(IDrawingMLImportEGColorChoice colorChoice) {
        // The third argument is null, so no property name goes with the colour choice.
        this.getObjectLinker().mergeProperties( this, 
                                                colorChoice, 
                                                null );
    }
}
