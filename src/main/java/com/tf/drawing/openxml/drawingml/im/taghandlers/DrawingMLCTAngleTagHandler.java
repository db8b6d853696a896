/*
 * Builds an angle object when the element starts, from its val attribute parsed by
 * DrawingMLSTAngleTagHandler. getNewHandler returns null for every child, so only the attribute
 * contributes.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAngle;

import org.xml.sax.Attributes;

public class DrawingMLCTAngleTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTAngle>
{

    public DrawingMLCTAngleTagHandler(IDrawingMLImportObjectFactory factory)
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

        this.object = this.getFactory().createCTAngle();

        // Without val the angle object is still created and held in this.object, and only its
        // value stays unset.
        if (attributes.getValue("val") != null)
        {
            this.object.setVal(DrawingMLSTAngleTagHandler.createObjectFromString(attributes.getValue("val")));
        }
    }
}
