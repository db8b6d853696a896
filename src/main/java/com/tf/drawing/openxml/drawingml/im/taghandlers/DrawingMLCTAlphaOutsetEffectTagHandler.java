/*
 * Builds an alpha outset effect when the element starts and reads its rad attribute as a
 * coordinate. getNewHandler returns null for every child.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaOutsetEffect;

import org.xml.sax.Attributes;

public class DrawingMLCTAlphaOutsetEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTAlphaOutsetEffect>
{

    public DrawingMLCTAlphaOutsetEffectTagHandler(IDrawingMLImportObjectFactory factory)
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
        this.object = this.getFactory().createCTAlphaOutsetEffect();

        // A missing rad leaves the value unset. The string is parsed by
        // DrawingMLSTCoordinateTagHandler, not by the adjust-coordinate parser.
        if (attributes.getValue("rad") != null)
        {
            this.object.setRad(DrawingMLSTCoordinateTagHandler.createObjectFromString(attributes.getValue("rad")));
        }
    }
}
