/*
 * Holds the alpha value of an alpha replace effect during import. The constructor creates an empty
 * DrawingMLCTAlphaReplaceEffect. setA copies the given percentage onto it directly, with no object
 * linker call.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAlphaReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaReplaceEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

public class DrawingMLImportCTAlphaReplaceEffect
    extends DrawingMLImportThemeObject<DrawingMLCTAlphaReplaceEffect>
    implements IDrawingMLImportCTAlphaReplaceEffect {
    
    /**
     * Constructor
     */
    public DrawingMLImportCTAlphaReplaceEffect(IDrawingMLImportObjectFactory objectFactory,
                                               IDrawingMLImportObjectLinker objectLinker) {
        // The base class receives the factory and linker before the model object is created.
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTAlphaReplaceEffect();
    }
    
    /**
     * Sets the specified <code>a></code> property of
     * <code>CT_AlphaReplaceEffect</code>.
     * 
     * @param a
     *            The value to assign the <code>a<code> property.
     */
    public void setA(DrawingMLSTPositiveFixedPercentage a) {
        // Each call forwards to the model's setA. With repeated calls, the model's setter decides
        // which value remains.
        this.getImplObject().setA( a );
    }

}
