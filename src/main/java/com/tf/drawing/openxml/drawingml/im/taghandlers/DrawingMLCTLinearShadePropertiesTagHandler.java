/*
 * Builds a linear-shade object. start creates it through the factory and copies the optional ang
 * attribute, parsed as a positive fixed angle, and the optional scaled attribute, converted by the
 * inherited stringToBoolean. getNewHandler returns null, so child elements are not handled.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLinearShadeProperties;

import org.xml.sax.Attributes;

public class DrawingMLCTLinearShadePropertiesTagHandler
        extends DrawingMLTagHandler<IDrawingMLImportCTLinearShadeProperties>
{
    
    public DrawingMLCTLinearShadePropertiesTagHandler
                (IDrawingMLImportObjectFactory aFactory)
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
        
        object = getFactory().createCTLinearShadeProperties();
        
        //Attrs
        if(attrs.getValue("ang") != null)
        {
            object.setAng
            (
                DrawingMLSTPositiveFixedAngleTagHandler.createObjectFromString(attrs.getValue("ang"))
            );
        }
                
        if(attrs.getValue("scaled") != null)
        {
            // scaled is converted only when present, so stringToBoolean is never given null from
            // here, and an absent attribute keeps the factory's value.
            object.setScaled
            (
                stringToBoolean(attrs.getValue("scaled"))
            );
        }
    }
}
