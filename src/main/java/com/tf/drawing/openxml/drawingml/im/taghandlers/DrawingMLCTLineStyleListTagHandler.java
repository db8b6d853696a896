/*
 * Builds a line-style list. start creates the list object, getNewHandler gives each ln child its
 * own line-properties handler, and notifyElementEnd appends each finished line with addLn.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineStyleList;

import org.xml.sax.Attributes;

public class DrawingMLCTLineStyleListTagHandler
        extends DrawingMLTagHandler<IDrawingMLImportCTLineStyleList>
{
    public DrawingMLCTLineStyleListTagHandler(IDrawingMLImportObjectFactory aFactory)
    {
        super(aFactory);
    }
    
    @Override
    public DrawingMLTagHandler getNewHandler(String name)
    {
        DrawingMLTagHandler oHandler = null;
        
        // There is no read flag here, unlike the single-child handlers, so every ln element gets a
        // handler; any other name gets null.
        if(name.compareTo("ln") == 0)
        {
            oHandler = new DrawingMLCTLinePropertiesTagHandler(getFactory());
            oHandler.setParent(this);
        }
        
        return oHandler;  
    }
    
    @Override
    public void notifyElementEnd(String name, DrawingMLTagHandler oHandler)
    {
        if(name.compareTo("ln") == 0)
        {
            // Lines are appended in the order their elements end, so three ln children give three
            // entries in document order.
            object.addLn
                ((IDrawingMLImportCTLineProperties)oHandler.getObject());
        }
    }
    
    @Override
    public void start(String tagName, Attributes attrs)
    {
        super.start(tagName, attrs);
        
        object = getFactory().createCTLineStyleList();
    }
}
