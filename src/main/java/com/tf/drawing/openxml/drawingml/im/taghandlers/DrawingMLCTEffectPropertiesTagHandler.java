/*
 * Adds nothing to its base handler; the protected constructor hands the base a null factory and
 * limits creation to this package and subclasses.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectProperties;

public class DrawingMLCTEffectPropertiesTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTEffectProperties> {

    protected DrawingMLCTEffectPropertiesTagHandler() {
        super(null);
    }

}
