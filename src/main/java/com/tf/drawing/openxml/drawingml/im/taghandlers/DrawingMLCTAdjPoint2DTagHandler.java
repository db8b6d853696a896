/*
 * Builds an adjust-point object from an element's x and y attributes when the element starts. The
 * object comes from the shared factory, and each coordinate string is converted by
 * DrawingMLSTAdjCoordinateTagHandler. getNewHandler returns null for every child name.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;

import org.xml.sax.Attributes;

public class DrawingMLCTAdjPoint2DTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTAdjPoint2D>
{
    public DrawingMLCTAdjPoint2DTagHandler(IDrawingMLImportObjectFactory factory)
    {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String name)
    {
        return null;
    }

    @Override
    public void start(String tagName, Attributes attributes)
    {
        super.start(tagName, attributes);

        this.object = this.getFactory().createCTAdjPoint2D();

        // The x and y attributes are checked separately. A missing one leaves that coordinate
        // unset on the new object, and no default is supplied.
        if (attributes.getValue("x") != null)
        {
            this.object.setX(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(attributes.getValue("x")));
        }

        if (attributes.getValue("y") != null)
        {
            this.object.setY(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(attributes.getValue("y")));
        }
    }
}
