/*
 * Accepts a preset color value and any number of color transforms during DrawingML import, and
 * retains none of them; only the superclass receives the factory and linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetColorVal;

/**
 * Blank tag handler for CT_PresetColor.
 */
public class DrawingMLImportCTPresetColor extends DrawingMLImportObject
        implements IDrawingMLImportCTPresetColor {
    public DrawingMLImportCTPresetColor(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * Drops each transform, so repeated calls build up nothing, unlike the ScRgb handler, which
     * passes its transforms to the linker.
     */
    @Override
    public void addEGColorTransform(IDrawingMLImportEGColorTransform egColorTransform) {

    }

    @Override
    public void setVal(DrawingMLSTPresetColorVal val) {

    }
}
