/*
 * Accepts brightness and contrast values for a luminance effect and keeps neither; only the
 * factory and linker passed to the constructor reach the base class.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLuminanceEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTFixedPercentage;

public class DrawingMLImportCTLuminanceEffect extends DrawingMLImportObject implements IDrawingMLImportCTLuminanceEffect {

    public void setBright(DrawingMLSTFixedPercentage value) {
    }

    /**
     * Ignores its value just as setBright does, so the order of the two calls makes no difference.
     */
    public void setContrast(DrawingMLSTFixedPercentage value) {
    }

    public DrawingMLImportCTLuminanceEffect(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker objectLinker) {
        super(factory, objectLinker);
    }
}
