/*
 * Receives a positive percentage during DrawingML import without storing it; the constructor only
 * forwards factory and linker to the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositivePercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositivePercentage;

/**
 * Blank tag handler for CT_PositivePercentage.
 */
public class DrawingMLImportCTPositivePercentage extends DrawingMLImportObject
        implements IDrawingMLImportCTPositivePercentage {
    public DrawingMLImportCTPositivePercentage(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * Does nothing with val; a null or out-of-range value passes silently because there is no
     * check and no field here.
     */
    @Override
    public void setVal(DrawingMLSTPositivePercentage val) {

    }
}
