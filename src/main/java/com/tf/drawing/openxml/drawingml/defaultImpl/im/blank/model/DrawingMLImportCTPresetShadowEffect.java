/*
 * Receives a preset shadow's kind, direction, distance and color choice during DrawingML import
 * and keeps none of them. Every setter is empty, so the order of calls and repeated calls make no
 * difference. Only the factory and linker reach the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetShadowVal;

/**
 * Blank tag handler for CT_PresetShadowEffect.
 */
public class DrawingMLImportCTPresetShadowEffect extends DrawingMLImportObject
        implements IDrawingMLImportCTPresetShadowEffect {
    public DrawingMLImportCTPresetShadowEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    @Override
    public void setDir(DrawingMLSTPositiveFixedAngle dir) {

    }

    @Override
    public void setDist(DrawingMLSTPositiveCoordinate dist) {

    }

    /**
     * The color choice object is neither stored nor linked, so a color nested in a preset shadow
     * goes nowhere through this handler.
     */
    @Override
    public void setEGColorChoice(IDrawingMLImportEGColorChoice egColorChoice) {

    }

    @Override
    public void setPrst(DrawingMLSTPresetShadowVal prst) {

    }
}
