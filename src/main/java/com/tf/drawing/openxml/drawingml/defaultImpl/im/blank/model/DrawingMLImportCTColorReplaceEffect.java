/*
 * Receives the replacement color of a color replace effect during import and discards it.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

/**
 * Represents the `CT_ColorReplaceEffect` complex type.
 * This is import part.
 */
public class DrawingMLImportCTColorReplaceEffect extends DrawingMLImportObject implements
                                                                             IDrawingMLImportCTColorReplaceEffect {

    /**
     * Factory and linker pass straight to the superclass.
     */
    public DrawingMLImportCTColorReplaceEffect(IDrawingMLImportObjectFactory blankObjectFactory, IDrawingMLImportObjectLinker objectLinker) {
        super(blankObjectFactory, objectLinker);
    }

    /**
     * The color choice is neither stored nor passed to the linker, unlike the forwarding effect
     * setters on the blip sequence choice type, so a replacement color ends here.
     */
    @Override
    public void setEGColorChoice(IDrawingMLImportEGColorChoice value) {
    }

}
