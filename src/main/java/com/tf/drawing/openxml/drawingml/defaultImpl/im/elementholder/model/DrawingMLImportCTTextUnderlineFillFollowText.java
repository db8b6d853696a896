/*
 * Import-side holder that pairs the object factory and linker from its base class with a new
 * DrawingMLCTTextUnderlineFillFollowText model object; it declares no setters of its own, so
 * nothing happens here beyond construction.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model;

import com.tf.drawing.openxml.drawingml.defaultImpl.im.IDrawingMLImportObjectLinker;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextUnderlineFillFollowText;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextUnderlineFillFollowText;

public class DrawingMLImportCTTextUnderlineFillFollowText extends
        DrawingMLImportThemeObject<DrawingMLCTTextUnderlineFillFollowText> implements
        IDrawingMLImportCTTextUnderlineFillFollowText {

    public DrawingMLImportCTTextUnderlineFillFollowText(IDrawingMLImportObjectFactory objectFactory,
            IDrawingMLImportObjectLinker objectLinker) {
        super(objectFactory, objectLinker);
        // Assigned after super returns, so the base class holds this model instance before any
        // caller can use the holder.
        this.implObject = new DrawingMLCTTextUnderlineFillFollowText();
    }
}
