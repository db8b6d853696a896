/*
 * Creates an alpha floor effect object through the factory when the element starts. No attribute
 * is read, and getNewHandler returns null for any child name, so this handler copies nothing from
 * the element's attributes or children onto the object.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaFloorEffect;

import org.xml.sax.Attributes;

public class DrawingMLCTAlphaFloorEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTAlphaFloorEffect>
{

    public DrawingMLCTAlphaFloorEffectTagHandler(IDrawingMLImportObjectFactory factory)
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
        this.object = this.getFactory().createCTAlphaFloorEffect();
    }
}
