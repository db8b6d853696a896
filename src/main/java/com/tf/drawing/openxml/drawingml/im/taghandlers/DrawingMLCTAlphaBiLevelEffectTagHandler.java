/*
 * Builds an alpha bi-level effect object when the element starts and reads its thresh attribute as
 * a positive fixed percentage. getNewHandler returns null for every child.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaBiLevelEffect;

import org.xml.sax.Attributes;

public class DrawingMLCTAlphaBiLevelEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTAlphaBiLevelEffect>
{

    public DrawingMLCTAlphaBiLevelEffectTagHandler(IDrawingMLImportObjectFactory factory)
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

        this.object = this.getFactory().createCTAlphaBiLevelEffect();

        // When thresh is absent it stays unset. Unlike amt in the fixed modulate effect, no
        // default string is supplied.
        if (attributes.getValue("thresh") != null)
        {
            this.object.setThresh(DrawingMLSTPositiveFixedPercentageTagHandler.createObjectFromString(attributes.getValue("thresh")));
        }
    }
}
