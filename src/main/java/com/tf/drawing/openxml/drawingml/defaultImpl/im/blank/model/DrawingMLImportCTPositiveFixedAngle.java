/*
 * Receives a positive fixed angle during DrawingML import and keeps nothing; the class only
 * forwards factory and linker to its superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedAngle;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedAngle;

/**
 * Blank tag handler for CT_PositiveFixedAngle.
 */
public class DrawingMLImportCTPositiveFixedAngle extends DrawingMLImportObject
        implements IDrawingMLImportCTPositiveFixedAngle {
    public DrawingMLImportCTPositiveFixedAngle(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * Empty body: the value, null included, is dropped, so callers get no error and no angle is
     * stored.
     */
    @Override
    public void setVal(DrawingMLSTPositiveFixedAngle val) {

    }
}
