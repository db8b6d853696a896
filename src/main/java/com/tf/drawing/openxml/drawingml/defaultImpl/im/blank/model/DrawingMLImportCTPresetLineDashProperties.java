/*
 * Accepts a preset line dash value during DrawingML import and discards it; the constructor only
 * hands factory and linker to the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetLineDashProperties;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetLineDashVal;

/**
 * Blank tag handler for CT_PresetLineDashProperties.
 */
public class DrawingMLImportCTPresetLineDashProperties extends DrawingMLImportObject
        implements IDrawingMLImportCTPresetLineDashProperties {
    public DrawingMLImportCTPresetLineDashProperties(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * Empty body: the dash value, null included, is neither checked nor kept, so it leaves no
     * trace on this object.
     */
    @Override
    public void setVal(DrawingMLSTPresetLineDashVal val) {

    }
}
