/*
 * Builds a luminance effect object. start creates it and sets bright and contrast when present,
 * both parsed by the same fixed-percentage handler. getNewHandler returns null, so the element
 * takes no children.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLuminanceEffect;

import org.xml.sax.Attributes;

public class DrawingMLCTLuminanceEffectTagHandler
        extends DrawingMLTagHandler<IDrawingMLImportCTLuminanceEffect>
{
    public DrawingMLCTLuminanceEffectTagHandler(IDrawingMLImportObjectFactory aFactory)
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
        
        object = getFactory().createCTLuminanceEffect();
                
        // attrs
        if(attrs.getValue("bright") != null)
        {
            // bright and contrast are checked separately; either may appear alone, and a missing
            // one keeps the factory's value.
            object.setBright
            (
                DrawingMLSTFixedPercentageTagHandler.createObjectFromString(attrs.getValue("bright"))
            );
        }

        if(attrs.getValue("contrast") != null)
        {
            object.setContrast
            (
                DrawingMLSTFixedPercentageTagHandler.createObjectFromString(attrs.getValue("contrast"))
            );
        }
    }
}
