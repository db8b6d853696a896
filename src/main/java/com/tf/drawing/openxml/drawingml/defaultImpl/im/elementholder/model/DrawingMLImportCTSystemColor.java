/*
 * Import holder for a system color, backed by a DrawingMLCTSystemColor model. The val and lastClr
 * attributes are written onto the model directly. The color transforms form a repeating group, so
 * they arrive through an add method rather than a setter, and each one is passed to the object
 * linker with a null name.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTSystemColor;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSystemColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTHexBinary3;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTSystemColorVal;

/**
 * <p>A color that references one of the predefined system colors.</p>
 *
 */
public class DrawingMLImportCTSystemColor extends DrawingMLImportThemeObject<DrawingMLCTSystemColor>
    implements IDrawingMLImportCTSystemColor {

    // constructor
    public DrawingMLImportCTSystemColor(
        IDrawingMLImportObjectFactory objFactory,
        IDrawingMLImportObjectLinker objLinker) {
        
        super(objFactory, objLinker);
        // The model must exist before setVal or setLastClr runs, since both write through
        // getImplObject().
        implObject = new DrawingMLCTSystemColor();
    }
    

    /**
     * <p>EGColorTransform subelement-group</p>
     */
    public void addEGColorTransform(IDrawingMLImportEGColorTransform value) {
        
        // Called once per transform. This holder keeps no list of its own, so any order among the
        // transforms comes from the order of these calls and from the linker.
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>Sets the lastClr attribute.</p>
     */
    public void setLastClr(DrawingMLSTHexBinary3 value) {
        
        // lastClr takes a three-byte hex type and is stored as given; it is set independently of
        // val, and neither setter reads the other.
        getImplObject().setLastClr(value);
    }


    /**
     * <p>Sets the val attribute.</p>
     */
    public void setVal(DrawingMLSTSystemColorVal value) {
        
        // The system color value goes straight to the model, with no lookup or conversion in this
        // class.
        getImplObject().setVal(value);
    }

}
