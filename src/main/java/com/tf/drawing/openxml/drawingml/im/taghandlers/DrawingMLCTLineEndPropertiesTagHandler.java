/*
 * Builds the line-end object that the line-properties handler creates for both headEnd and
 * tailEnd. start asks the factory for the object and copies the optional type, w and len
 * attributes, each parsed by its own simple-type handler. getNewHandler returns null, so no child
 * element is handled.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLineEndProperties;

import org.xml.sax.Attributes;

public class DrawingMLCTLineEndPropertiesTagHandler
        extends DrawingMLTagHandler<IDrawingMLImportCTLineEndProperties>
{
    public DrawingMLCTLineEndPropertiesTagHandler(IDrawingMLImportObjectFactory aFactory)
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
        
        object = getFactory().createCTLineEndProperties();
        
        // attrs
        if(attrs.getValue("type") != null)
        {
            // Each attribute is tested for null first, so an absent one is never passed to a
            // parser and keeps the value the factory gave it.
            object.setType
            (
                DrawingMLSTLineEndTypeTagHandler.createObjectFromString(attrs.getValue("type"))
            );
        }
        
        if(attrs.getValue("w") != null)
        {
            object.setW
            (
                DrawingMLSTLineEndWidthTagHandler.createObjectFromString(attrs.getValue("w"))
            );
        }
                
        if(attrs.getValue("len") != null)
        {
            object.setLen
            (
                DrawingMLSTLineEndLengthTagHandler.createObjectFromString(attrs.getValue("len"))
            );
        }
    }
}
