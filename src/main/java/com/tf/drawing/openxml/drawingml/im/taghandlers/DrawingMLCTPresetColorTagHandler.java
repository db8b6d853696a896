/*
 * Imports a preset color. start reads the val attribute into a new object, and each child
 * recognised as a color transform is handed to a handler taken from the transform group. That
 * group handler is parented to this one and started under the synthetic name _EG_ColorTransform.
 * When it ends, notifyElementEnd receives that name and appends the group's object. Unrecognised
 * children get no handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;

import org.xml.sax.Attributes;

/**
 * CT_PresetColor.
 *  
 */
public class DrawingMLCTPresetColorTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPresetColor>
{
    public DrawingMLCTPresetColorTagHandler(IDrawingMLImportObjectFactory factory)
    {
        super(factory);
    }

    /**
     * A fresh group handler is built for each child name, so each transform child goes through its
     * own group object before being appended.
     */
    public DrawingMLTagHandler getNewHandler(String name)
    {
        DrawingMLEGColorTransformTagHandler egColorTransformTagHandler = new DrawingMLEGColorTransformTagHandler(
                getFactory());

        // The group decides whether the name is a transform element. The handler it returns is the
        // one for the actual child, not the group itself.
        DrawingMLTagHandler tagHandler = egColorTransformTagHandler.getHandler(name);
        if (tagHandler != null)
        {
            egColorTransformTagHandler.setParent(this);
            // The group is started with null attributes under the synthetic name, which is the
            // name notifyElementEnd later matches to collect its object.
            egColorTransformTagHandler.start("_EG_ColorTransform", null);
        }
        else
        {
            tagHandler = null;
        }

        return tagHandler;
    }

    public void notifyElementEnd(String name, DrawingMLTagHandler sTagHandler)
    {
        // Only the synthetic group name is acted on; the names of the individual transform
        // children are ignored here.
        if (name.compareTo("_EG_ColorTransform") == 0)
        {
            object.addEGColorTransform((IDrawingMLImportEGColorTransform) sTagHandler.getObject());
        }
    }

    public void start(String name, Attributes attributes)
    {
        super.start(name, attributes);

        object = getFactory().createCTPresetColor();

        // val is parsed by the preset-color value handler and set only when the attribute exists.
        if (attributes.getValue("val") != null)
        {
            object.setVal(DrawingMLSTPresetColorValTagHandler.createObjectFromString(attributes
                    .getValue("val")));
        }
    }
}
