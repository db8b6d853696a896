/*
 * Adds nothing to its base handler; the protected constructor passes a null factory and restricts
 * creation to this package and subclasses.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEmptyElement;

/* CT_EmptyElement */
public class DrawingMLCTEmptyElementTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTEmptyElement> {

    protected DrawingMLCTEmptyElementTagHandler() {
        super(null);
    }
}
