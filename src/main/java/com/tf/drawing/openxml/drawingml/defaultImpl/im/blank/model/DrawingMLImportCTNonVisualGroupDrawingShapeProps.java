/*
 * Carries no setters or state of its own; all of it lives in the base class.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.blank.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.DrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTNonVisualGroupDrawingShapeProps;

public class DrawingMLImportCTNonVisualGroupDrawingShapeProps extends DrawingMLImportObject implements IDrawingMLImportCTNonVisualGroupDrawingShapeProps {

    /**
     * Protected with no arguments, so subclasses or package classes create it, and the base class
     * receives null for both factory and linker.
     */
    protected DrawingMLImportCTNonVisualGroupDrawingShapeProps() {
        super(null, null);
    }
}
