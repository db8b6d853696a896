/*
 * Reads an alpha inverse effect whose content is a single color choice. getNewHandler offers each
 * child name to a fresh color-choice handler. The first name it accepts makes that handler a child
 * of this one, started under the synthetic tag _EG_ColorChoice. notifyElementEnd matches that tag
 * to store the color choice.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaInverseEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

import org.xml.sax.Attributes;

public class DrawingMLCTAlphaInverseEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTAlphaInverseEffect>
{
    /**
     * Becomes true after the first accepted color. Later color elements get null, so only the
     * first color is kept.
     */
    private boolean isRead_EG_ColorChoice = false;

    public DrawingMLCTAlphaInverseEffectTagHandler(IDrawingMLImportObjectFactory factory)
    {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String name)
    {
        if (this.isRead_EG_ColorChoice == false)
        {
            DrawingMLEGColorChoiceTagHandler tagHandler = new DrawingMLEGColorChoiceTagHandler(this.getFactory());
            // When getHandler returns null, the color-choice handler is dropped without being
            // started and the flag stays false for a later element.
            DrawingMLTagHandler newTagHandler = tagHandler.getHandler(name);

            if (newTagHandler != null)
            {
                tagHandler.setParent(this);
                tagHandler.start("_EG_ColorChoice", null);
                this.isRead_EG_ColorChoice = true;
                return newTagHandler;
            }
        }

        return null;
    }

    @Override
    public void notifyElementEnd(String tagName, DrawingMLTagHandler tagHandler)
    {
        if (tagName.compareTo("_EG_ColorChoice") == 0)
        {
            this.object.setEGColorChoice((IDrawingMLImportEGColorChoice) tagHandler.getObject());
        }
    }

    @Override
    public void start(String tagName, Attributes attributes)
    {
        super.start(tagName, attributes);

        this.object = this.getFactory().createCTAlphaInverseEffect();
    }
}
