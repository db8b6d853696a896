/*
 * Declares a handler typed to the 2D scale model, with a protected constructor passing a null
 * factory and no overrides.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScale2D;

public class DrawingMLCTScale2DTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTScale2D> {

    protected DrawingMLCTScale2DTagHandler() {
        super(null);
    }
}
