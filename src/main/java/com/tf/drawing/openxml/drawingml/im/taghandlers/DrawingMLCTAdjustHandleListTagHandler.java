/*
 * Collects a list of adjust-handle choices. For each child name, getNewHandler makes a fresh
 * choice handler and asks it, through getHandler, for a handler for that name. If one is returned,
 * the choice handler gets this list as its parent and is started under the synthetic tag
 * _CT_AdjustHandleListChoice, which notifyElementEnd matches in order to append its object.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice;

import org.xml.sax.Attributes;

public class DrawingMLCTAdjustHandleListTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTAdjustHandleList>
{
    public DrawingMLCTAdjustHandleListTagHandler(IDrawingMLImportObjectFactory factory)
    {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String name)
    {
        DrawingMLTagHandler newTagHandler = null;

        DrawingMLCTAdjustHandleListChoiceTagHandler tagHandler = new DrawingMLCTAdjustHandleListChoiceTagHandler(this.getFactory());
        newTagHandler = tagHandler.getHandler(name);

        if (newTagHandler != null)
        {
            tagHandler.setParent(this);
            // start receives null attributes here. The choice handler's own start reads no
            // attributes and only forwards them to super.
            tagHandler.start("_CT_AdjustHandleListChoice", null);

        }

        return newTagHandler;
    }

    @Override
    public void notifyElementEnd(String tagName, DrawingMLTagHandler tagHandler)
    {
        // Only the synthetic tag is matched. Each accepted child adds one choice entry, in the
        // order the ends are reported.
        if (tagName.compareTo("_CT_AdjustHandleListChoice") == 0)
        {
            this.object.addCTAdjustHandleListChoice((IDrawingMLImportCTAdjustHandleListChoice) tagHandler.getObject());
        }
    }

    @Override
    public void start(String tagName, Attributes attributes)
    {
        super.start(tagName, attributes);

        this.object = this.getFactory().createCTAdjustHandleList();
    }
}
