/*
 * Holds nothing beyond what the base class keeps.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualDrawingShapeProps;

public class DrawingMLImportCTNonVisualDrawingShapeProps extends DrawingMLImportObject implements IDrawingMLImportCTNonVisualDrawingShapeProps {

    /**
     * Protected, so only subclasses or classes in this package can build one, and null is passed
     * for both the factory and the linker.
     */
    protected DrawingMLImportCTNonVisualDrawingShapeProps() {
        super(null, null);
    }
}
