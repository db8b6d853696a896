/*
 * Accepts the color value and any number of color transforms for CT_SRgbColor during DrawingML
 * import, and keeps none of them; construction only forwards factory and linker.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTHexBinary3;

/**
 * Blank tag handler for CT_SRgbColor.
 */
public class DrawingMLImportCTSRgbColor extends DrawingMLImportObject
        implements IDrawingMLImportCTSRgbColor {
    public DrawingMLImportCTSRgbColor(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker) {
        super(factory, linker);
    }

    /**
     * Each transform is dropped, unlike in the ScRgb handler, which passes its transforms to the
     * linker, so transforms on this color have no effect.
     */
    @Override
    public void addEGColorTransform(IDrawingMLImportEGColorTransform egColorTransform) {

    }

    @Override
    public void setVal(DrawingMLSTHexBinary3 val) {

    }
}
