/*
 * Imports a preset shadow. start reads the prst, dist and dir attributes into a new object, and
 * the first child recognised as a color choice is parsed through a color-choice group handler. The
 * group is parented to this handler and started under the synthetic name _EG_ColorChoice. Its end
 * therefore reaches notifyElementEnd, which stores the group's object as the shadow color.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

import org.xml.sax.Attributes;

/**
 * ct_presetshadoweffect.
 *
 */
public class DrawingMLCTPresetShadowEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPresetShadowEffect>
{
    /**
     * Set after the first recognised color child; from then on getNewHandler returns null for
     * every name, so a second color element is not parsed.
     */
    private boolean isRead_EG_ColorChoice = false;

    public DrawingMLCTPresetShadowEffectTagHandler(IDrawingMLImportObjectFactory factory)
    {
        super(factory);
    }

    public DrawingMLTagHandler getNewHandler(String name)
    {
        DrawingMLTagHandler tagHandler = null;

        if (!isRead_EG_ColorChoice)
        {
            DrawingMLEGColorChoiceTagHandler egColorChoiceTagHandler = new DrawingMLEGColorChoiceTagHandler(getFactory());
            // The group handler decides whether the name is a color element. On a null result the
            // flag stays unset, so a later color child can still be taken.
            DrawingMLTagHandler          choiceHandler         = egColorChoiceTagHandler.getHandler(name);

            if (choiceHandler != null)
            {
                egColorChoiceTagHandler.setParent(this);
                // The group is started with null attributes under the synthetic name that
                // notifyElementEnd matches. The returned choiceHandler handles the real child.
                egColorChoiceTagHandler.start("_EG_ColorChoice", null);
                
                isRead_EG_ColorChoice = true;
                tagHandler = choiceHandler;
            }
        }

        return tagHandler;
    }


    public void notifyElementEnd(String name, DrawingMLTagHandler sTagHandler)
    {
        // Only the synthetic group name triggers storing; each call replaces the color choice
        // rather than adding to a list.
        if(name.compareTo("_EG_ColorChoice") == 0)
            object.setEGColorChoice((IDrawingMLImportEGColorChoice)sTagHandler.getObject());
    }
    
    public void start(String name, Attributes attributes)
    {
        super.start(name, attributes);

        object = getFactory().createCTPresetShadowEffect();
        
        // prst is parsed as a preset shadow value, dist as a positive coordinate and dir as a
        // positive fixed angle. Each is set only when present.
        if(attributes.getValue("prst") != null)
            object.setPrst(DrawingMLSTPresetShadowValTagHandler.createObjectFromString( attributes.getValue("prst") ));
        
        if(attributes.getValue("dist") != null)
            object.setDist(DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString( attributes.getValue("dist") ));
        
        if(attributes.getValue("dir") != null)
            object.setDir(DrawingMLSTPositiveFixedAngleTagHandler.createObjectFromString( attributes.getValue("dir") ));
    }
}
