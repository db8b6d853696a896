/*
 * Accepts the four percentage edges of a relative rectangle during DrawingML import and keeps
 * none; the constructor only forwards factory and linker to the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * Blank tag handler for CT_RelativeRect.
 */
public class DrawingMLImportCTRelativeRect extends DrawingMLImportObject
        implements IDrawingMLImportCTRelativeRect {
    public DrawingMLImportCTRelativeRect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * Ignores b; all four edge setters are empty, so no value is checked against another and any
     * call order leaves the object unchanged.
     */
    @Override
    public void setB(DrawingMLSTPercentage b) {

    }

    @Override
    public void setL(DrawingMLSTPercentage l) {

    }

    @Override
    public void setR(DrawingMLSTPercentage r) {

    }

    @Override
    public void setT(DrawingMLSTPercentage t) {

    }
}
