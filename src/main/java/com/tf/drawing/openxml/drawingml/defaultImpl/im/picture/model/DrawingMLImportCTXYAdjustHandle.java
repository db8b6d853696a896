/*
 * Adds no behavior of its own: it reuses the element-holder XY adjust handle and marks it as an
 * IDrawingMLAdjustHandleGenerator for the picture import.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;

/**
 * DrawingMLImportCTXYAdjustHandle class which is an implementation of a
 * com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTXYAdjustHandle.
 */
public class DrawingMLImportCTXYAdjustHandle extends
        com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTXYAdjustHandle implements IDrawingMLAdjustHandleGenerator
{
    /**
     * Passes the factory and linker straight to the base class.
     */
    public DrawingMLImportCTXYAdjustHandle(IDrawingMLImportObjectFactory factory, IDrawingMLImportObjectLinker linker)
    {
        super(factory, linker);
    }
}
