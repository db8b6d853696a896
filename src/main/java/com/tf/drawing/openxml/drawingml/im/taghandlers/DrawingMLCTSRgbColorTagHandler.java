/*
 * Imports an sRGB color. start parses the val attribute as hex binary into a new object, and child
 * color transforms are collected through a transform group handler. The group is started under the
 * synthetic name _EG_ColorTransform, so its end is matched in notifyElementEnd and its object is
 * appended to the color's transform list.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;

import org.xml.sax.Attributes;

/**
 * CT_SRgbColor.
 * 
 */
public class DrawingMLCTSRgbColorTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTSRgbColor> {
    public DrawingMLCTSRgbColorTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    /**
     * A new group handler is made for each child name and asked for the matching transform
     * handler; null means the name is not a transform.
     */
    public DrawingMLTagHandler getNewHandler(String name) {
        DrawingMLEGColorTransformTagHandler egColorTransformTagHandler = new DrawingMLEGColorTransformTagHandler(
                getFactory());

        DrawingMLTagHandler tagHandler = egColorTransformTagHandler
                .getHandler(name);
        if (tagHandler != null) {
            egColorTransformTagHandler.setParent(this);
            // The group is started with null attributes under the synthetic name, so its end can
            // be told apart from the real child names.
            egColorTransformTagHandler.start("_EG_ColorTransform", null);
        } else {
            tagHandler = null;
        }

        return tagHandler;
    }

    public void notifyElementEnd(String name, DrawingMLTagHandler sTagHandler) {
        // Each matched group end adds a transform, so several transform children accumulate in
        // document order.
        if (name.compareTo("_EG_ColorTransform") == 0) {
            object.addEGColorTransform((IDrawingMLImportEGColorTransform) sTagHandler
                    .getObject());
        }
    }

    public void start(String name, Attributes attributes) {
        super.start(name, attributes);

        object = getFactory().createCTSRgbColor();

        // val goes through the hex binary type handler and is set only when the attribute exists.
        if (attributes.getValue("val") != null) {
            object
                    .setVal(DrawingMLSTHexBinary3TagHandler
                            .createObjectFromString(attributes.getValue("val")));
        }
    }
}
