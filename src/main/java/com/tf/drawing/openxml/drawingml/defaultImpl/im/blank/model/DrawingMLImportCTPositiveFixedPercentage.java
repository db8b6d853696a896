/*
 * Receives a positive fixed percentage during DrawingML import and stores nothing; construction
 * only hands the factory and linker to the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedPercentage;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveFixedPercentage;

/**
 * Blank tag handler for CT_PositiveFixedPercentage.
 */
public class DrawingMLImportCTPositiveFixedPercentage extends DrawingMLImportObject
        implements IDrawingMLImportCTPositiveFixedPercentage {
    public DrawingMLImportCTPositiveFixedPercentage(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * Empty body, so any value, null included, is ignored without error, and nothing in this class
     * lets it be read back later.
     */
    @Override
    public void setVal(DrawingMLSTPositiveFixedPercentage val) {

    }
}
