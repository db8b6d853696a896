/*
 * Accepts the two percentage offsets of a relative offset effect during DrawingML import and
 * stores neither; only factory and linker reach the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeOffsetEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * Blank tag handler for CT_RelativeOffsetEffect.
 */
public class DrawingMLImportCTRelativeOffsetEffect extends DrawingMLImportObject
        implements IDrawingMLImportCTRelativeOffsetEffect {
    public DrawingMLImportCTRelativeOffsetEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * Empty body; setTy is equally empty, so the pair may be set in any order, partly, or not at
     * all, without effect.
     */
    @Override
    public void setTx(DrawingMLSTPercentage tx) {

    }

    @Override
    public void setTy(DrawingMLSTPercentage ty) {

    }
}
