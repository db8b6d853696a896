/*
 * Creates an empty inverse-gamma transform object through the factory when its element starts. No
 * attributes are read, and getNewHandler returns null, so child elements get no handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInverseGammaTransform;

import org.xml.sax.Attributes;

public class DrawingMLCTInverseGammaTransformTagHandler
        extends DrawingMLTagHandler<IDrawingMLImportCTInverseGammaTransform>
{
    public DrawingMLCTInverseGammaTransformTagHandler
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
        
        // A new object is made on each start, so each element yields its own transform.
        object = getFactory().createCTInverseGammaTransform();
    }
}
