/*
 * Holds the fixed amount of an alpha modulate effect during import. The constructor creates an
 * empty DrawingMLCTAlphaModulateFixedEffect. setAmt stores the given positive percentage on it
 * directly, without calling the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateFixedEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

public class DrawingMLImportCTAlphaModulateFixedEffect
    extends DrawingMLImportThemeObject<DrawingMLCTAlphaModulateFixedEffect>
    implements IDrawingMLImportCTAlphaModulateFixedEffect {
    
    /**
     * Constructor
     */
    public DrawingMLImportCTAlphaModulateFixedEffect(IDrawingMLImportObjectFactory objectFactory,
                                                     IDrawingMLImportObjectLinker objectLinker) {
        // The model is created after the base class is set up. setAmt writes into the object
        // returned by getImplObject.
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTAlphaModulateFixedEffect();
    }
    
    /**
     * Sets the specified <code>amt></code> property of
     * <code>CT_AlphaModulateFixedEffect</code>.
     * 
     * @param amt
     *            The value to assign the <code>amt<code> property.
     */
    public void setAmt(DrawingMLSTPositivePercentage amt) {
        // No check is made here, so a null amount is passed to the model as it is.
        this.getImplObject().setAmt( amt );
    }
}
