/*
 * Declares a handler typed to the shape locking model, with a protected constructor passing a null
 * factory and no overrides of its own.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShapeLocking;

public class DrawingMLCTShapeLockingTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTShapeLocking> {

    protected DrawingMLCTShapeLockingTagHandler() {
        super(null);
    }
}
