/*
 * Imports a reflection effect entirely from attributes when the element starts; it has no child
 * elements. Each of the fourteen attributes is copied onto a new object only when present. Each is
 * parsed by the simple-type handler for its kind, or by the inherited stringToBoolean for
 * rotWithShape.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTReflectionEffect;

import org.xml.sax.Attributes;

/**
 * CT_ReflectionEffect.
 *
 */
public class DrawingMLCTReflectionEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTReflectionEffect>
{
    public DrawingMLCTReflectionEffectTagHandler(IDrawingMLImportObjectFactory factory)
    {
        super(factory);
    }

    /**
     * Returns null for every child name, so the reflection object is filled only by start.
     */
    public DrawingMLTagHandler getNewHandler(String name)
    {
        return null;    // This type does not have sub-elements.
    }

    public void start(String name, Attributes attributes)
    {
        super.start(name, attributes);

        // Attributes left out keep whatever value the factory-created object starts with.
        object = getFactory().createCTReflectionEffect();

        // blurRad and dist are both parsed as positive coordinates.
        if(attributes.getValue("blurRad") != null)
            object.setBlurRad(DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString( attributes.getValue("blurRad") ));
        
        // The four fade values stA, stPos, endA and endPos all use the positive fixed percentage
        // parser.
        if(attributes.getValue("stA") != null)
            object.setStA(DrawingMLSTPositiveFixedPercentageTagHandler.createObjectFromString( attributes.getValue("stA") ));
        
        if(attributes.getValue("stPos") != null)
            object.setStPos(DrawingMLSTPositiveFixedPercentageTagHandler.createObjectFromString( attributes.getValue("stPos") ));
        
        if(attributes.getValue("endA") != null)
            object.setEndA(DrawingMLSTPositiveFixedPercentageTagHandler.createObjectFromString( attributes.getValue("endA") ));
        
        if(attributes.getValue("endPos") != null)
            object.setEndPos(DrawingMLSTPositiveFixedPercentageTagHandler.createObjectFromString( attributes.getValue("endPos") ));
        
        if(attributes.getValue("dist") != null)
            object.setDist(DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString( attributes.getValue("dist") ));
        
        // dir and fadeDir both use the positive fixed angle parser.
        if(attributes.getValue("dir") != null)
            object.setDir(DrawingMLSTPositiveFixedAngleTagHandler.createObjectFromString( attributes.getValue("dir") ));
        
        if(attributes.getValue("fadeDir") != null)
            object.setFadeDir(DrawingMLSTPositiveFixedAngleTagHandler.createObjectFromString( attributes.getValue("fadeDir") ));
        
        // sx and sy use the plain percentage parser, not the positive fixed one used for the fade
        // values.
        if(attributes.getValue("sx") != null)
            object.setSx(DrawingMLSTPercentageTagHandler.createObjectFromString( attributes.getValue("sx") ));
        
        if(attributes.getValue("sy") != null)
            object.setSy(DrawingMLSTPercentageTagHandler.createObjectFromString( attributes.getValue("sy") ));

        // kx and ky use the fixed angle parser, not the positive one used for dir and fadeDir.
        if(attributes.getValue("kx") != null)
            object.setKx(DrawingMLSTFixedAngleTagHandler.createObjectFromString( attributes.getValue("kx") ));

        if(attributes.getValue("ky") != null)
            object.setKy(DrawingMLSTFixedAngleTagHandler.createObjectFromString( attributes.getValue("ky") ));

        // algn is parsed by the rectangle alignment handler.
        if(attributes.getValue("algn") != null)
            object.setAlgn(DrawingMLSTRectAlignmentTagHandler.createObjectFromString( attributes.getValue("algn") ));

        // rotWithShape is the only boolean here and goes through the inherited stringToBoolean
        // rather than a simple-type handler.
        if(attributes.getValue("rotWithShape") != null)
            object.setRotWithShape(stringToBoolean(attributes.getValue("rotWithShape")));
    }
}
