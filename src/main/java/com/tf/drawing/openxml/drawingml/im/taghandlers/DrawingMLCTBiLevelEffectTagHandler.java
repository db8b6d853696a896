/*
 * Turns a bi-level effect element into an IDrawingMLImportCTBiLevelEffect, reading only its thresh
 * attribute; child elements get no handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBiLevelEffect;

import org.xml.sax.Attributes;

public class DrawingMLCTBiLevelEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTBiLevelEffect> {

    public DrawingMLCTBiLevelEffectTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String tagName) {
        return null;
    }

    @Override
    public void start(String tagName, Attributes attributes) {
        
        super.start(tagName, attributes);

        object = getFactory().createCTBiLevelEffect();
        // Without a thresh attribute the setter is never called; with one, the string goes through
        // the positive fixed percentage converter.
        if (attributes.getValue("thresh") != null) {
            object.setThresh(DrawingMLSTPositiveFixedPercentageTagHandler.createObjectFromString(attributes.getValue("thresh")));
        }
    }
}
