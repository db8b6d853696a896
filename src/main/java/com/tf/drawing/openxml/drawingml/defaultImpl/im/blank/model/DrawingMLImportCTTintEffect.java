/*
 * Accepts the hue and amount of a tint effect during import and discards both. The object holds no
 * colour state, so the effect changes nothing, whatever values or call order it receives.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTintEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * Blank implements of IDrawingMLImportCTTintEffect .
 * 
 */
public class DrawingMLImportCTTintEffect extends DrawingMLImportObject
    implements IDrawingMLImportCTTintEffect {

    /**
     * Passes the factory and linker to the base class.
     */
    public DrawingMLImportCTTintEffect(IDrawingMLImportObjectFactory importObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(importObjectFactory, linker);
    }

    /**
     * Ignores the hue angle without checking its range.
     */
    public void setHue(DrawingMLSTPositiveFixedAngle hue) {

    }
    /**
     * Ignores the amount, so a negative or zero percentage has the same effect as any other value.
     */
    public void setAmt(DrawingMLSTFixedPercentage amt) {

    }
}
