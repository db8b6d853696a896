/*
 * Holds the radius of an alpha outset effect during import. The constructor creates an empty
 * DrawingMLCTAlphaOutsetEffect. setRad writes the coordinate into that model directly and does not
 * pass it to the object linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAlphaOutsetEffect;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaOutsetEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;

public class DrawingMLImportCTAlphaOutsetEffect
    extends DrawingMLImportThemeObject<DrawingMLCTAlphaOutsetEffect>
    implements IDrawingMLImportCTAlphaOutsetEffect {
    
    /**
     * Constructor
     */
    public DrawingMLImportCTAlphaOutsetEffect(IDrawingMLImportObjectFactory objectFactory,
                                              IDrawingMLImportObjectLinker objectLinker) {
        // Hands the factory and linker to the base class. This class never calls the linker
        // itself.
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTAlphaOutsetEffect();
    }
    
    /**
     * Sets the specified <code>rad></code> property of
     * <code>CT_AlphaOutsetEffect</code>.
     * 
     * @param rad
     *            The value to assign the <code>rad<code> property.
     */
    public void setRad(DrawingMLSTCoordinate rad) {
        // The coordinate reaches the model unchanged. Any range rule for it lies in
        // DrawingMLSTCoordinate or the model, not in this holder.
        this.getImplObject().setRad( rad );
    }

}
