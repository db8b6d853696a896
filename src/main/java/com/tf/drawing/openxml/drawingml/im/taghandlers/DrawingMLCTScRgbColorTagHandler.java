/*
 * Builds a scRGB color model from an element's r, g and b percentage attributes and attaches its
 * color transform children. start creates the object through the factory and sets whichever of the
 * attributes are present. getNewHandler delegates each child tag to a color transform group
 * handler started under a synthetic name, and notifyElementEnd adds the finished group to the
 * color. start must run first, since object is only assigned there.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScRgbColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorTransform;

import org.xml.sax.Attributes;

public class DrawingMLCTScRgbColorTagHandler extends
        DrawingMLTagHandler<IDrawingMLImportCTScRgbColor> {

    public DrawingMLCTScRgbColorTagHandler( IDrawingMLImportObjectFactory factory ) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler( String tagName ) {
        // Child tags belong to the color transform group; the group handler reports back as "_EG_ColorTransform".
        DrawingMLEGColorTransformTagHandler egColorTransformTagHandler = new DrawingMLEGColorTransformTagHandler(getFactory()); 
        // A fresh group handler is made for each child tag, so each recognized transform becomes
        // its own group object; a null result means the tag is not a transform, and then no
        // handler is given.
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
        object = getFactory().createCTScRgbColor();

        // atts must be non-null here; absent attributes are left unset on the object rather than
        // given a default.
        if (atts.getValue("r") != null) {
            object.setR(DrawingMLSTPercentageTagHandler
                .createObjectFromString(atts.getValue("r").toString()));
        }
        if (atts.getValue("g") != null) {
            object.setG(DrawingMLSTPercentageTagHandler
                .createObjectFromString(atts.getValue("g").toString()));
        }
        if (atts.getValue("b") != null) {
            object.setB(DrawingMLSTPercentageTagHandler
                .createObjectFromString(atts.getValue("b").toString()));
        }
    }
}
