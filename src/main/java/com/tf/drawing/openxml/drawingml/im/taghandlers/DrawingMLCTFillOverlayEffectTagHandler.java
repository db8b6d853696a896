/*
 * Builds a fill-overlay effect. start creates the model and parses the optional blend attribute.
 * getNewHandler routes the first fill element through an EG_FillProperties group handler.
 * notifyElementEnd stores that group's object under the synthetic name "_EG_FillProperties".
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

import org.xml.sax.Attributes;

public class DrawingMLCTFillOverlayEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTFillOverlayEffect> {
    private boolean isRead_EG_FillProperties = false;

    public DrawingMLCTFillOverlayEffectTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String qName) {
        // After one fill has been accepted, every child name returns null.
        if( this.isRead_EG_FillProperties == true ) return null;

        DrawingMLEGFillPropertiesTagHandler fillTagHandler = new DrawingMLEGFillPropertiesTagHandler(getFactory());
        DrawingMLTagHandler handler = fillTagHandler.getHandler(qName);
        // Parent, start and the flag are set only on a match, so an unrecognised name leaves the
        // flag false and a later fill can still be read.
        if(handler != null) {
            fillTagHandler.setParent(this);
            fillTagHandler.start("_EG_FillProperties", null);
            this.isRead_EG_FillProperties = true;
        }
        return handler;
    }

    @Override
    public void notifyElementEnd(String qName, DrawingMLTagHandler childHandler) {
//      <group ref="EG_FillProperties" minOccurs="1" maxOccurs="1"/>
        if(qName.compareTo("_EG_FillProperties") == 0) {
            object.setEGFillProperties((IDrawingMLImportEGFillProperties)childHandler.getObject());
        }
    }	
	
    @Override
    public void start(String qName, Attributes attributes) {
        super.start(qName, attributes);
        this.object = getFactory().createCTFillOverlayEffect();
        // blend is converted by the blend-mode handler's parser. The object must exist before
        // setBlend is called, which is why creation comes before this check.
        if (attributes.getValue("blend") != null) {
            this.object.setBlend(DrawingMLSTBlendModeTagHandler.createObjectFromString(attributes.getValue("blend")));
        }
    }
}
