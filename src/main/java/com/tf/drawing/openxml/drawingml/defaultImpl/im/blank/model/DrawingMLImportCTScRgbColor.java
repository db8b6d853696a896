/*
 * Accepts three percentage channels and color transforms for CT_ScRgbColor during DrawingML
 * import. The channel setters keep nothing, while each transform is handed to the object linker.
 * Construction forwards the factory and linker to the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPercentage;

/**
 * Blank tag handler for CT_ScRgbColor.
 */
public class DrawingMLImportCTScRgbColor extends DrawingMLImportObject
        implements IDrawingMLImportCTScRgbColor {
    public DrawingMLImportCTScRgbColor(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    @Override
    public void addEGColorTransform(IDrawingMLImportEGColorTransform egColorTransform) {
        // Asks the linker held by the superclass to merge this object with the transform, passing
        // null as the third argument. Each call reaches the linker once, so several transforms are
        // handed over one by one in the order they arrive.
        getObjectLinker().mergeProperties(this, egColorTransform, null);
    }

    @Override
    public void setB(DrawingMLSTPercentage b) {

    }

    @Override
    public void setG(DrawingMLSTPercentage g) {

    }

    @Override
    public void setR(DrawingMLSTPercentage r) {

    }
}
