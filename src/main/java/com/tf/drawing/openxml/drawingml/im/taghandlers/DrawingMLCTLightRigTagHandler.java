/*
 * Builds a light-rig model object. start creates it and parses the optional rig and dir attributes
 * through their simple-type handlers. A single rot child is parsed by a sphere-coordinates
 * handler, and notifyElementEnd stores that handler's object as the rig's rotation.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTLightRig;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSphereCoords;

import org.xml.sax.Attributes;

public class DrawingMLCTLightRigTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTLightRig> 
{
    public DrawingMLCTLightRigTagHandler(IDrawingMLImportObjectFactory aFactory)
    {
        super(aFactory);
    }
    
    /**
     * Limits rot to one child: after the first, getNewHandler returns null for a later rot, so
     * only the first rotation reaches setRot.
     */
    private boolean isReadRot = false;
    
    @Override
    public DrawingMLTagHandler getNewHandler(String name)
    {
        DrawingMLTagHandler oHandler = null;
        
        if(name.compareTo("rot") == 0 && isReadRot == false)
        {
            oHandler = new DrawingMLCTSphereCoordsTagHandler(getFactory());
            oHandler.setParent(this);
            
            isReadRot = true;
        }        
        
        return oHandler;  
    }
    
    @Override
    public void notifyElementEnd(String name, DrawingMLTagHandler oHandler)
    {
        if(name.compareTo("rot") == 0)
        {
            object.setRot
                ((IDrawingMLImportCTSphereCoords)oHandler.getObject());
        }
    }
    
    @Override
    public void start(String tagName, Attributes attrs)
    {
        super.start(tagName, attrs);
        
        // Created before the attribute checks, which write into it; the rot child ends later and
        // also writes into this object.
        object = getFactory().createCTLightRig();
              
        //Attrs
        if(attrs.getValue("rig") != null)
        {
            // rig and dir are checked independently, so either may be absent and then keeps the
            // factory's value.
            object.setRig
            (
                DrawingMLSTLightRigTypeTagHandler.createObjectFromString(attrs.getValue("rig"))
            );
        }
        
        if(attrs.getValue("dir") != null)
        {
            object.setDir
            (
                DrawingMLSTLightRigDirectionTagHandler.createObjectFromString(attrs.getValue("dir"))
            );
        }
    }
}
