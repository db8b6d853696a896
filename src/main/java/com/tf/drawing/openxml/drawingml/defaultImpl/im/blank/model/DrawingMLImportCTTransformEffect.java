/*
 * Accepts the scale, skew and translation parts of a transform effect during import and discards
 * each one. None of the six setters stores its value, so no matrix is built from them and their
 * call order has no effect.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTransformEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * Blank implements of IDrawingMLImportCTTransformEffect .
 * 
 */
public class DrawingMLImportCTTransformEffect extends DrawingMLImportObject
    implements IDrawingMLImportCTTransformEffect {

    /**
     * Passes the factory and linker to the base class.
     */
    public DrawingMLImportCTTransformEffect(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

    /**
     * Ignores the horizontal scale; the vertical scale setter below does the same.
     */
    public void setSx(DrawingMLSTPercentage sx) {

    }
    public void setSy(DrawingMLSTPercentage sy) {

    }
    /**
     * Ignores the horizontal skew angle; the vertical skew setter below does the same, so no angle
     * range is checked.
     */
    public void setKx(DrawingMLSTFixedAngle kx) {

    }
    public void setKy(DrawingMLSTFixedAngle ky) {

    }
    /**
     * Ignores the horizontal translation; the vertical translation setter below does the same.
     */
    public void setTx(DrawingMLSTCoordinate tx) {

    }
    public void setTy(DrawingMLSTCoordinate ty) {

    }
}
