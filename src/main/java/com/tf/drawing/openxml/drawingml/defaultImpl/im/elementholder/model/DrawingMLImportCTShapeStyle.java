/*
 * Holds a shape's style references during import, backed by a DrawingMLCTShapeStyle model. All
 * four reference setters pass this holder and the child to the object linker's mergeProperties.
 * The effect, fill and line references share the type IDrawingMLImportCTStyleMatrixReference and
 * are told apart only by the name string in the third argument. The font reference has a distinct
 * type and passes null.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTShapeStyle;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFontReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeStyle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrixReference;

/**
 * <p>Styles for a shape which allows for style lists and 
 *      the reference color concept.</p>
 *
 */
public class DrawingMLImportCTShapeStyle extends DrawingMLImportThemeObject<DrawingMLCTShapeStyle>
    implements IDrawingMLImportCTShapeStyle {

    // constructor
    public DrawingMLImportCTShapeStyle(
        IDrawingMLImportObjectFactory objFactory,
        IDrawingMLImportObjectLinker objLinker) {
        
        super(objFactory, objLinker);
        // Created before any setter can run, so each merge below involves a holder whose model
        // already exists.
        implObject = new DrawingMLCTShapeStyle();
    }
    

    /**
     * <p>Effect Reference.</p>
     */
    public void setEffectRef(IDrawingMLImportCTStyleMatrixReference value) {
        
        // The literal "effectRef" is the only argument that distinguishes this call from
        // setFillRef and setLnRef, so these three strings must stay distinct.
        getObjectLinker().mergeProperties(this, value, "effectRef");
    }


    /**
     * <p>Fill Reference.</p>
     */
    public void setFillRef(IDrawingMLImportCTStyleMatrixReference value) {
        
        getObjectLinker().mergeProperties(this, value, "fillRef");
    }


    /**
     * <p>Font Reference.</p>
     */
    public void setFontRef(IDrawingMLImportCTFontReference value) {
        
        // Null is enough here because IDrawingMLImportCTFontReference is a type of its own, so no
        // name is needed to tell this child from the others.
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>Shape Line Reference.</p>
     */
    public void setLnRef(IDrawingMLImportCTStyleMatrixReference value) {
        
        getObjectLinker().mergeProperties(this, value, "lnRef");
    }

}
