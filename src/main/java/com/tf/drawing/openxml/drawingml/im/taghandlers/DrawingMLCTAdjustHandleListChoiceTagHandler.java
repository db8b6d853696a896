/*
 * Reads one adjust-handle choice, which holds either an XY handle or a polar handle. start creates
 * the empty choice object. getNewHandler creates a child handler for the first ahXY or ahPolar
 * element, sets this handler as its parent, and then returns null for any later child. When that
 * child ends, notifyElementEnd stores its object through the matching setter and then passes the
 * event on to the base container handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjustHandleListChoice;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPolarAdjustHandle;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTXYAdjustHandle;
import com.tf.drawing.openxml.drawingml.im.taghandlers.base.DrawingMLElementContainerTagHandler;

import org.xml.sax.Attributes;

public class DrawingMLCTAdjustHandleListChoiceTagHandler extends DrawingMLElementContainerTagHandler<IDrawingMLImportCTAdjustHandleListChoice>
{
    /**
     * Set when the first matching child handler is made and never reset. A second ahXY or ahPolar
     * under the same choice therefore gets null from getNewHandler.
     */
    private boolean isReadObject = false;

    public DrawingMLCTAdjustHandleListChoiceTagHandler(IDrawingMLImportObjectFactory factory)
    {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String name)
    {
        DrawingMLTagHandler newTagHandler = null;

        if (this.isReadObject == false)
        {
            // Names are matched exactly with compareTo. Any other name leaves the flag unchanged,
            // so an unrelated element does not use up the single slot.
            if (name.compareTo("ahXY") == 0)
            {
                DrawingMLCTXYAdjustHandleTagHandler tagHandler = new DrawingMLCTXYAdjustHandleTagHandler(this.getFactory());
                tagHandler.setParent(this);
                newTagHandler = tagHandler;
                this.isReadObject = true;
            }
            else if (name.compareTo("ahPolar") == 0)
            {
                DrawingMLCTPolarAdjustHandleTagHandler tagHandler = new DrawingMLCTPolarAdjustHandleTagHandler(this.getFactory());
                tagHandler.setParent(this);
                newTagHandler = tagHandler;
                this.isReadObject = true;
            }
        }

        return newTagHandler;
    }

    @Override
    public void notifyElementEnd(String tagName, DrawingMLTagHandler tagHandler)
    {
        // The tagName is compared against the same names that getNewHandler matched. The cast relies
        // on that handler having been created for that name.
        if (tagName.compareTo("ahXY") == 0)
        {
            this.object.setAhXY((IDrawingMLImportCTXYAdjustHandle) tagHandler.getObject());
        }

        if (tagName.compareTo("ahPolar") == 0)
        {
            this.object.setAhPolar((IDrawingMLImportCTPolarAdjustHandle) tagHandler.getObject());
        }

        // The base call runs after the setters, for every tag name, whether or not it matched.
        super.notifyElementEnd(tagName, tagHandler);
    }

    @Override
    public void start(String tagName, Attributes attributes)
    {
        super.start(tagName, attributes);

        this.object = this.getFactory().createCTAdjustHandleListChoice();
    }

}
