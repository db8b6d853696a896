/*
 * Collects a list of fill properties. For each child name, a fresh fill-properties group handler
 * is asked for a handler. On success the group handler gets this list as its parent and is started
 * under the synthetic tag _EG_FillProperties, which notifyElementEnd matches to append the group's
 * object.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBackgroundFillStyleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

import org.xml.sax.Attributes;

public class DrawingMLCTBackgroundFillStyleListTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTBackgroundFillStyleList>
{

    public DrawingMLCTBackgroundFillStyleListTagHandler(IDrawingMLImportObjectFactory factory)
    {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String name)
    {
        DrawingMLTagHandler newTagHandler = null;

        // There is no read-once flag, so every accepted fill element makes a new group handler and
        // adds one more entry. Names the group handler does not accept return null.
        DrawingMLEGFillPropertiesTagHandler handler = new DrawingMLEGFillPropertiesTagHandler(this.getFactory());
        newTagHandler = handler.getHandler(name);

        if (newTagHandler != null)
        {
            handler.setParent(this);
            handler.start("_EG_FillProperties", null);
        }

        return newTagHandler;
    }

    @Override
    public void notifyElementEnd(String tagName, DrawingMLTagHandler tagHandler)
    {
        if (tagName.compareTo("_EG_FillProperties") == 0)
        {
            this.object.addEGFillProperties((IDrawingMLImportEGFillProperties) tagHandler.getObject());
        }
    }

    @Override
    public void start(String tagName, Attributes attributes)
    {
        super.start(tagName, attributes);
        this.object = this.getFactory().createCTBackgroundFillStyleList();
    }
}
