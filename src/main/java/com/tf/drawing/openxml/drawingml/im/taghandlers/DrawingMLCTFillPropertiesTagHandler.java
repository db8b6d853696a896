/*
 * Adds nothing to its base handler; its protected constructor hands the base a null factory,
 * limiting creation to this package and subclasses.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillProperties;

public class DrawingMLCTFillPropertiesTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTFillProperties> {

    protected DrawingMLCTFillPropertiesTagHandler() {
        super(null);
    }

}
