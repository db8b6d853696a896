/*
 * Builds an alpha modulate fixed effect when the element starts. It fills the amt amount from the
 * attribute, or from a fixed default string when the attribute is absent, and accepts no child
 * elements.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateFixedEffect;

import org.xml.sax.Attributes;

public class DrawingMLCTAlphaModulateFixedEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTAlphaModulateFixedEffect>
{

    public DrawingMLCTAlphaModulateFixedEffectTagHandler(IDrawingMLImportObjectFactory factory)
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

        this.object = this.getFactory().createCTAlphaModulateFixedEffect();

        // amt is set on both paths. An attribute value is parsed, and a missing one falls back to
        // the string 100000 parsed the same way.
        if (attributes.getValue("amt") != null)
        {
            this.object.setAmt(DrawingMLSTPositivePercentageTagHandler.createObjectFromString(attributes.getValue("amt")));
        }
        else
        {
            // default value
            this.object.setAmt(DrawingMLSTPositivePercentageTagHandler.createObjectFromString("100000"));
        }
    }
}
