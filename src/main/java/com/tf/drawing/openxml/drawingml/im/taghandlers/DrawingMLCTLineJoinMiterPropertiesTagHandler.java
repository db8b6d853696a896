/*
 * Builds a miter line-join object. start creates it through the factory and, when the lim
 * attribute is present, stores its value parsed as a positive percentage. getNewHandler returns
 * null, so no child element is handled.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineJoinMiterProperties;

import org.xml.sax.Attributes;

public class DrawingMLCTLineJoinMiterPropertiesTagHandler
        extends DrawingMLTagHandler<IDrawingMLImportCTLineJoinMiterProperties>
{
    public DrawingMLCTLineJoinMiterPropertiesTagHandler(IDrawingMLImportObjectFactory aFactory)
    {
        super(aFactory);
    }
    
    @Override
    public DrawingMLTagHandler getNewHandler(String name)
    {
        return null;  
    }
    
    @Override
    public void start(String tagName, Attributes attrs)
    {
        super.start(tagName, attrs);
        
        object = getFactory().createCTLineJoinMiterProperties();
        
       //attrs
       if(attrs.getValue("lim") != null)
       {
            // Without lim, the object keeps the value the factory gave it, since no parser runs.
            object.setLim
            (
                DrawingMLSTPositivePercentageTagHandler.createObjectFromString(attrs.getValue("lim"))
            );
       }
    }
}
