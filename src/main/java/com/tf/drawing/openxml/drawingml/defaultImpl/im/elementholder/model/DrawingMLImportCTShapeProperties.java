/*
 * Collects a shape's properties during DrawingML import into a DrawingMLCTShapeProperties model
 * that the constructor creates. The one attribute, bwMode, is written onto that model through
 * getImplObject(). Each of the eight child elements, from effects and fill to geometry, outline,
 * 3D settings and transform, is handed to the object linker's mergeProperties with this holder
 * first and a null name. The factory and linker given at construction go to the superclass, which
 * supplies getImplObject() and getObjectLinker().
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTShapeProperties;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransform2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGGeometry;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTBlackWhiteMode;

/**
 * <p>Shape properties.</p>
 *
 */
public class DrawingMLImportCTShapeProperties extends DrawingMLImportThemeObject<DrawingMLCTShapeProperties>
    implements IDrawingMLImportCTShapeProperties {

    // constructor
    public DrawingMLImportCTShapeProperties(
        IDrawingMLImportObjectFactory objFactory,
        IDrawingMLImportObjectLinker objLinker) {
        
        // Hands the factory and linker to the superclass, and every child-element setter below
        // reaches that linker only through getObjectLinker().
        super(objFactory, objLinker);
        // The model is assigned only after the superclass constructor has returned, and setBwMode
        // writes into it through getImplObject(). Each holder instance gets its own fresh model
        // object.
        implObject = new DrawingMLCTShapeProperties();
    }
    
    
    /**
     * <p>Sets the bwMode attribute.</p>
     */
    public void setBwMode(DrawingMLSTBlackWhiteMode value) {
        
        // The attribute goes straight onto the model with no conversion or check, so a null value
        // is passed on as it is.
        getImplObject().setBwMode(value);
    }
    

    /**
     * <p>EGEffectProperties subelement</p>
     */
    public void setEGEffectProperties(IDrawingMLImportEGEffectProperties value) {
        
        // Child elements are not stored in this holder; the holder and the child go to the linker
        // together. The null third argument means no element name is supplied, unlike the
        // style-reference setters in DrawingMLImportCTShapeStyle that pass one.
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>EGFillProperties subelement</p>
     */
    public void setEGFillProperties(IDrawingMLImportEGFillProperties value) {
        
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>EGGeometry subelement</p>
     */
    public void setEGGeometry(IDrawingMLImportEGGeometry value) {
        
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>ExtensionList subelement</p>
     */
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
        
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>Outline subelement</p>
     */
    public void setLn(IDrawingMLImportCTLineProperties value) {
        
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>3D scene properties subelement</p>
     */
    public void setScene3d(IDrawingMLImportCTScene3D value) {
        
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>3D shape properties subelement</p>
     */
    public void setSp3d(IDrawingMLImportCTShape3D value) {
        
        getObjectLinker().mergeProperties(this, value, null);
    }


    /**
     * <p>2D transform subelement</p>
     */
    public void setXfrm(IDrawingMLImportCTTransform2D value) {
        
        // The transform follows the same pattern as the other children: it is merged through the
        // linker rather than set on the model here.
        getObjectLinker().mergeProperties(this, value, null);
    }

}
