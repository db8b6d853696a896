/*
 * Builds an inner-shadow effect model object from its element. start creates the object through
 * the factory and copies the optional blurRad, dist and dir attributes, each parsed by its
 * simple-type handler. Child elements are offered once to a color-choice group handler, which
 * reports back through notifyElementEnd under the name _EG_ColorChoice; there its object is stored
 * as the effect's color.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

import org.xml.sax.Attributes;

public class DrawingMLCTInnerShadowEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTInnerShadowEffect>
{
    public DrawingMLCTInnerShadowEffectTagHandler(IDrawingMLImportObjectFactory aFactory)
    {
        super(aFactory);
    }
    
    /**
     * Set once the color-choice group has claimed a child. After that the group is not asked
     * again, so getNewHandler returns null for a later color element.
     */
    private boolean isRead_EG_ColorChoice = false;
    
    @Override
    public DrawingMLTagHandler getNewHandler(String name)
    {
        DrawingMLTagHandler oHandler = null;
        
        if(isRead_EG_ColorChoice == false)
        {
            DrawingMLEGColorChoiceTagHandler oHandlerEGColorChoice  =
                new DrawingMLEGColorChoiceTagHandler(getFactory());
            {
                // A fresh group handler is asked for a handler for name. If it returns null, the
                // name is not one of its color choices, and this method falls through to return
                // null.
                oHandler = oHandlerEGColorChoice.getHandler(name);
                if(oHandler != null)
                {
                    oHandlerEGColorChoice.setParent(this);
                    // The group is started under the synthetic name with this handler as parent
                    // and no attributes, which is the name notifyElementEnd matches below. The
                    // returned child handler, not the group handler, parses the actual element.
                    oHandlerEGColorChoice.start("_EG_ColorChoice", null);
                    
                    isRead_EG_ColorChoice = true;
                    
                    return oHandler;
                }
            }
        }
        
        return oHandler;  
    }
    
    @Override
    public void notifyElementEnd(String name, DrawingMLTagHandler oHandler)
    {
        if(name.compareTo("_EG_ColorChoice") == 0)
        {
            object.setEGColorChoice
                ((IDrawingMLImportEGColorChoice)oHandler.getObject());
        }
    }
    
    @Override
    public void start(String tagName, Attributes attrs)
    {
        super.start(tagName, attrs);
        
        // Created before the attribute checks, which write into it; a color child that ends later
        // writes into this same object.
        object = getFactory().createCTInnerShadowEffect();
        
        //attrs
        if(attrs.getValue("blurRad") != null)
        {
            // Each attribute is optional and parsed only when present, so an absent one keeps the
            // value the factory gave it.
            object.setBlurRad
            (
                DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString
                            (attrs.getValue("blurRad"))
            );
        }
        
        if(attrs.getValue("dist") != null)
        {
            object.setDist
            (
                DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString
                            (attrs.getValue("dist"))
            );
        }
                
        if(attrs.getValue("dir") != null)
        {
            object.setDir
            (
                DrawingMLSTPositiveFixedAngleTagHandler.createObjectFromString
                            (attrs.getValue("dir"))
            );
        }
    }
}
