/*
 * Gathers the effect container of an alpha modulate effect during import. The constructor creates
 * an empty DrawingMLCTAlphaModulateEffect. setCont does not set a field on the model; it passes
 * the container holder to the object linker. Attaching the container and its nested content is
 * left to the linker and that holder.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;

public class DrawingMLImportCTAlphaModulateEffect
    extends DrawingMLImportThemeObject<DrawingMLCTAlphaModulateEffect>
    implements IDrawingMLImportCTAlphaModulateEffect {
    
    /**
     * Constructor
     */
    public DrawingMLImportCTAlphaModulateEffect(IDrawingMLImportObjectFactory objectFactory,
                                                IDrawingMLImportObjectLinker objectLinker) {
        // Hands the factory and linker to DrawingMLImportThemeObject. setCont reads the linker
        // back through getObjectLinker.
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTAlphaModulateEffect();
    }
    
    /**
     * Sets the specified <code>CT_EffectContainer<code> property of
     * <code>CT_AlphaModulateEffect</code>.
     * 
     * @param effectContainer
     *            The <code>CT_EffectContainer</code> to assign the
     *            <code>cont<code> property.
     */
    public void setCont(IDrawingMLImportCTEffectContainer effectContainer) {
        // Although it is named like a plain setter, this sends no property name to the linker,
        // only this holder and the container holder.
        this.getObjectLinker().mergeProperties( this, 
                                                effectContainer, 
                                                null );
    }
}
