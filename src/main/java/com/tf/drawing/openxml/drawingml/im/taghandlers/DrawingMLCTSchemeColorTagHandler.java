/*
 * Builds a scheme color model from the val attribute and collects its color transform children.
 * start creates the object and converts val when it is present. getNewHandler probes a fresh color
 * transform group handler for each child tag and starts it under a synthetic name, which
 * notifyElementEnd matches in order to add the finished group to the color.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSchemeColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;

import org.xml.sax.Attributes;

public class DrawingMLCTSchemeColorTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTSchemeColor> {

    
    public DrawingMLCTSchemeColorTagHandler( IDrawingMLImportObjectFactory factory ) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler( String tagName ) {
        // Child tags belong to the color transform group; the group handler reports back as "_EG_ColorTransform".
        DrawingMLEGColorTransformTagHandler egColorTransformTagHandler = new DrawingMLEGColorTransformTagHandler(getFactory()); 
        // Null means the tag is not a transform; in that case no group is started and null is
        // returned.
        DrawingMLTagHandler sta  = egColorTransformTagHandler.getHandler(tagName);
        if(sta != null) {
            egColorTransformTagHandler.setParent(this);
            egColorTransformTagHandler.start("_EG_ColorTransform", null);
        } else {
            sta = null;
        }
        
        return sta;
    }

    @Override
    public void notifyElementEnd( String uri, DrawingMLTagHandler childHandler ) {
        if (uri.compareTo("_EG_ColorTransform") == 0) {
            object.addEGColorTransform((IDrawingMLImportEGColorTransform) childHandler.getObject());
        }
    }

    @Override
    public void start( String uri, Attributes atts ) {
        super.start(uri, atts);
        object = getFactory().createCTSchemeColor();
        // atts must be non-null; without val, the value stays unset.
        if (atts.getValue("val") != null) {
            object.setVal(DrawingMLSTSchemeColorValTagHandler
                .createObjectFromString(atts.getValue("val")));
        }
    }
}
