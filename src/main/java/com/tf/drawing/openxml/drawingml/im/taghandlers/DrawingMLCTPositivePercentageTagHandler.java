/*
 * Builds a positive-percentage import object from an element's val attribute when the element
 * starts. It has no child elements.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositivePercentage;

import org.xml.sax.Attributes;

/**
 * CT_PositivePercentage.
 * 
 */
public class DrawingMLCTPositivePercentageTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPositivePercentage>
{
    public DrawingMLCTPositivePercentageTagHandler(IDrawingMLImportObjectFactory factory)
    {
        super(factory);
    }

    /**
     * Returns null for every child name, so no child handler is ever created and start is the only
     * step that fills the object.
     */
    public DrawingMLTagHandler getNewHandler(String name)
    {
        return null; // This type does not have sub-elements.
    }

    public void start(String name, Attributes attributes)
    {
        super.start(name, attributes);

        // A new object is created on each start, replacing whatever an earlier element left in the
        // field.
        object = getFactory().createCTPositivePercentage();

        // The parser is called only when val is present; otherwise the new object keeps its unset
        // value.
        if (attributes.getValue("val") != null)
        {
            object.setVal(DrawingMLSTPositivePercentageTagHandler.createObjectFromString(attributes.getValue("val")));
        }
    }
}
