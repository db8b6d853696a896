/*
 * Holds the value of an angle element during import. The constructor creates an empty
 * DrawingMLCTAngle. setVal writes the DrawingMLSTAngle it receives onto that model directly.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTAngle;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;

public class DrawingMLImportCTAngle
    extends DrawingMLImportThemeObject<DrawingMLCTAngle>
    implements IDrawingMLImportCTAngle {
    
    /**
     * Constructor
     */
    public DrawingMLImportCTAngle(IDrawingMLImportObjectFactory objectFactory,
                                  IDrawingMLImportObjectLinker objectLinker) {
        // The base class gets the factory and linker first. This class itself never uses the
        // linker.
        super(objectFactory, objectLinker);
        this.implObject = new DrawingMLCTAngle();
    }
    
    /**
     * Sets the specified <code>val></code> property of
     * <code>CT_Angle</code>.
     * 
     * @param val
     *            The value to assign the <code>val<code> property.
     */
    public void setVal(DrawingMLSTAngle val) {
        // The angle passes through unchanged; no unit conversion or range check happens in this
        // holder.
        this.getImplObject().setVal( val );
    }

}
