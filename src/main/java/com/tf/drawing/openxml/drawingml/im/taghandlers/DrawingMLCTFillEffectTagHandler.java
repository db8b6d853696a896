/*
 * Builds a fill-effect model that holds a single fill. start creates the model, and getNewHandler
 * delegates the first fill element it sees to an EG_FillProperties group handler. notifyElementEnd
 * stores the group's object when the synthetic name "_EG_FillProperties" ends.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillProperties;

import org.xml.sax.Attributes;

/* handler class of CT_FillEffect */
public class DrawingMLCTFillEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTFillEffect> {
    private boolean isRead_EG_FillProperties = false;
    
    public DrawingMLCTFillEffectTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String qName) {
        // Only one fill is accepted; once the group has been read, every later child name gets
        // null.
        if( this.isRead_EG_FillProperties ) return null;
        
        DrawingMLEGFillPropertiesTagHandler fillProprtiesTagHandler = new DrawingMLEGFillPropertiesTagHandler(this.getFactory());
        // The group handler returns null for names outside the fill group. In that case nothing is
        // marked read, so a later fill element can still be taken.
        DrawingMLTagHandler retHandler = fillProprtiesTagHandler.getHandler(qName);
        if( retHandler != null ) {
            fillProprtiesTagHandler.setParent(this);
            // The group is started under the same synthetic name that notifyElementEnd checks. The
            // handler returned to the caller is the inner fill element's handler, not the group's.
            fillProprtiesTagHandler.start("_EG_FillProperties", null);
            this.isRead_EG_FillProperties = true;
        }

        return retHandler;
    }

    @Override
    public void notifyElementEnd(String qName, DrawingMLTagHandler childHandler) {
        //        <group ref="EG_FillProperties" minOccurs="1" maxOccurs="1"/>
        if( qName.compareTo("_EG_FillProperties") == 0 ) {
            this.object.setEGFillProperties((IDrawingMLImportEGFillProperties)childHandler.getObject());
        }
    }

    @Override
    public void start(String qName, Attributes attributes) {
        super.start(qName, attributes);
        this.object = this.getFactory().createCTFillEffect();
    }
}
