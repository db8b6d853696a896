/*
 * Builds an alpha replace effect when the element starts and reads its a attribute through
 * DrawingMLSTPositiveFixedPercentageTagHandler. No child element gets a handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaReplaceEffect;

import org.xml.sax.Attributes;

public class DrawingMLCTAlphaReplaceEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTAlphaReplaceEffect>
{

    public DrawingMLCTAlphaReplaceEffectTagHandler(IDrawingMLImportObjectFactory factory)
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

        this.object = this.getFactory().createCTAlphaReplaceEffect();

        // If a is absent, setA is never called, so this handler assigns no value to that field.
        if (attributes.getValue("a") != null)
        {
            this.object.setA(DrawingMLSTPositiveFixedPercentageTagHandler.createObjectFromString(attributes.getValue("a")));
        }
    }
}
