/*
 * Reads a positive two-dimensional size into a new import object when the element starts, taking
 * its cx and cy extents from attributes. Both are parsed as positive coordinates, and no child
 * handler is ever created.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveSize2D;

import org.xml.sax.Attributes;

/**
 * CT_PositiveSize2D.
 * 
 */
public class DrawingMLCTPositiveSize2DTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPositiveSize2D>
{
    /**
     * The factory given here is what getFactory later returns when start creates the size object.
     */
    public DrawingMLCTPositiveSize2DTagHandler(IDrawingMLImportObjectFactory factory)
    {
        super(factory);
    }

    public DrawingMLTagHandler getNewHandler(String name)
    {
        return null; // This type does not have sub-elements.
    }

    public void start(String name, Attributes attributes)
    {
        // super.start runs first; only then is the object field replaced with one built for this
        // element.
        super.start(name, attributes);

        object = getFactory().createCTPositiveSize2D();

        // Each extent is set on its own, so an element carrying only cx leaves cy unset on the
        // object.
        if (attributes.getValue("cx") != null)
        {
            object.setCx(DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString(attributes.getValue("cx")));
        }

        if (attributes.getValue("cy") != null)
        {
            object.setCy(DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString(attributes.getValue("cy")));
        }
    }
}
