/*
 * Reads an alpha modulate effect that owns one effect container from its cont child. start creates
 * the empty effect. getNewHandler hands out a container handler, with this handler as its parent,
 * for the first cont element only. notifyElementEnd then stores that container's object.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAlphaModulateEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;

import org.xml.sax.Attributes;

public class DrawingMLCTAlphaModulateEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTAlphaModulateEffect>
{
    /**
     * True after the first cont handler is created. A second cont element gets null and cannot
     * replace the stored container.
     */
    private boolean isReadCont = false;

    public DrawingMLCTAlphaModulateEffectTagHandler(IDrawingMLImportObjectFactory factory)
    {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String name)
    {
        DrawingMLTagHandler newTagHandler = null;

        // Both the exact name and the unset flag are required. Any other child name returns null.
        if (name.compareTo("cont") == 0 && this.isReadCont == false)
        {
            DrawingMLCTEffectContainerTagHandler tagHandler = new DrawingMLCTEffectContainerTagHandler(this.getFactory());
            tagHandler.setParent(this);
            newTagHandler = tagHandler;
            this.isReadCont = true;
        }

        return newTagHandler;
    }

    @Override
    public void notifyElementEnd(String tagName, DrawingMLTagHandler tagHandler)
    {
        // The tagName is the child element name, the same string tested in getNewHandler.
        if (tagName.compareTo("cont") == 0)
        {
            this.object.setCont((IDrawingMLImportCTEffectContainer) tagHandler.getObject());
        }
    }

    @Override
    public void start(String tagName, Attributes attributes)
    {
        super.start(tagName, attributes);

        this.object = this.getFactory().createCTAlphaModulateEffect();
    }
}
