/*
 * Receives the font scale and line-spacing reduction of a normal text autofit during import and
 * keeps neither. Both setters return at once, so the object holds no state of its own beyond what
 * its base class takes from the constructor, and the setters may be called in any order or not at
 * all.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNormalAutofit;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontScalePercent;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextSpacingPercent;

/**
 * Blank implements of IDrawingMLImportCTTextNormalAutofit.
 * 
 */
public class DrawingMLImportCTTextNormalAutofit extends DrawingMLImportObject
    implements IDrawingMLImportCTTextNormalAutofit {

    /**
     * Hands the factory and linker to the base class unchanged; this class keeps no reference of
     * its own to either.
     */
    public DrawingMLImportCTTextNormalAutofit(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

    /**
     * Ignores the scale value, whether null or not, so repeated calls leave the object as it was.
     */
    public void setFontScale(DrawingMLSTTextFontScalePercent fontScale) {

    }
    /**
     * Ignores the reduction value in the same way as the font scale.
     */
    public void setLnSpcReduction(DrawingMLSTTextSpacingPercent lnSpcReduction) {

    }
}
