/*
 * Accepts the grow flag and radius of a blur effect during import and discards both without
 * calling the linker. The constructor only passes its factory and linker to the superclass.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPositiveCoordinate;

public class DrawingMLImportCTBlurEffect extends DrawingMLImportObject implements IDrawingMLImportCTBlurEffect {

    public DrawingMLImportCTBlurEffect(IDrawingMLImportObjectFactory blankObjectFactory, IDrawingMLImportObjectLinker linker) {
        super(blankObjectFactory, linker);
    }

    @Override
    public void setGrow(Boolean value) { }

    @Override
    public void setRad(DrawingMLSTPositiveCoordinate value) { }

}
