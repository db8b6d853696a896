/*
 * Implements the text body properties import interface with setters that all do nothing, so an
 * importer holding this object can call any of them, in any order, and every value is dropped. The
 * class declares no fields. Its only work is in the constructor, which forwards the factory and
 * linker to DrawingMLImportObject, so any state the object has lives in that superclass. Because
 * no setter reads its argument, passing null or the same value twice is harmless and has the same
 * effect as not calling the setter.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOfficeArtExtensionList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetTextShape;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBodyProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGText3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGTextAutofit;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate32;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAnchoringType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextColumnCount;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextHorzOverflowType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextVertOverflowType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextVerticalType;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextWrappingType;

/**
 * blank class for CTTextBodyProperties
 * @see com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextBodyProperties
 */
public class DrawingMLImportCTTextBodyProperties 
                       extends DrawingMLImportObject 
                 implements IDrawingMLImportCTTextBodyProperties {

    /**
     * The factory and linker are not kept in this class; they go straight to the superclass
     * constructor, which Java requires to run before anything else here.
     */
    public DrawingMLImportCTTextBodyProperties(
                              IDrawingMLImportObjectFactory factory,
                              IDrawingMLImportObjectLinker  linker) {
        super(factory, linker);
    }

    /**
     * Discards the DrawingMLSTAngle argument. Since no field records it, calling this twice or
     * with null leaves the object exactly as it was.
     */
    public void setRot(DrawingMLSTAngle value) {
        // blank
    }

    public void setSpcFirstLastPara(Boolean value) {
        // blank
    }

    public void setVertOverflow(DrawingMLSTTextVertOverflowType value) {
        // blank
    }

    public void setHorzOverflow(DrawingMLSTTextHorzOverflowType value) {
        // blank
    }

    public void setVert(DrawingMLSTTextVerticalType value) {
        // blank
    }

    public void setWrap(DrawingMLSTTextWrappingType value) {
        // blank
    }

    /**
     * setLIns, setTIns, setRIns and setBIns each take a DrawingMLSTCoordinate32 and drop it, so no
     * coordinate from the input survives in this object and negative or huge values raise nothing.
     */
    public void setLIns(DrawingMLSTCoordinate32 value) {
        // blank
    }

    public void setTIns(DrawingMLSTCoordinate32 value) {
        // blank
    }

    public void setRIns(DrawingMLSTCoordinate32 value) {
        // blank
    }

    public void setBIns(DrawingMLSTCoordinate32 value) {
        // blank
    }

    /**
     * The DrawingMLSTTextColumnCount value is ignored, as is the DrawingMLSTPositiveCoordinate32
     * passed to setSpcCol below, so neither value gets a bounds check here.
     */
    public void setNumCol(DrawingMLSTTextColumnCount value) {
        // blank
    }

    public void setSpcCol(DrawingMLSTPositiveCoordinate32 value) {
        // blank
    }

    public void setRtlCol(Boolean value) {
        // blank
    }

    public void setFromWordArt(Boolean value) {
        // blank
    }

    public void setAnchor(DrawingMLSTTextAnchoringType value) {
        // blank
    }

    public void setAnchorCtr(Boolean value) {
        // blank
    }

    public void setForceAA(Boolean value) {
        // blank
    }

    public void setUpright(Boolean value) {
        // blank
    }

    public void setCompatLnSpc(Boolean value) {
        // blank
    }

    /**
     * The preset text shape, the scene, the autofit and the 3D text children are each accepted and
     * dropped without keeping a reference, so this object never holds any of them.
     */
    public void setPrstTxWarp(IDrawingMLImportCTPresetTextShape value) {
        // blank
    }

    public void setScene3d(IDrawingMLImportCTScene3D value) {
        // blank
    }

    public void setEGTextAutofit(IDrawingMLImportEGTextAutofit value) {
        // blank
    }

    public void setEGText3D(IDrawingMLImportEGText3D value) {
        // blank
    }

    /**
     * Like every other setter in this class, the extension list is ignored, including when it is
     * null.
     */
    public void setExtLst(IDrawingMLImportCTOfficeArtExtensionList value) {
        // blank
    }
}
