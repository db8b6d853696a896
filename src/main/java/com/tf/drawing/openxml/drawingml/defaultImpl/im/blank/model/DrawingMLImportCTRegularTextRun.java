/*
 * Receives a text run's character properties and text during DrawingML import and keeps neither;
 * construction only forwards factory and linker to the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRegularTextRun;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextCharacterProperties;

/**
 * Blank tag handler for CT_RegularTextRun.
 */
public class DrawingMLImportCTRegularTextRun extends DrawingMLImportObject
        implements IDrawingMLImportCTRegularTextRun {
    public DrawingMLImportCTRegularTextRun(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    @Override
    public void setRPr(IDrawingMLImportCTTextCharacterProperties rPr) {

    }

    /**
     * The run's text is dropped, so an empty, null or long string makes no difference through this
     * handler.
     */
    @Override
    public void setT(String t) {

    }
}
