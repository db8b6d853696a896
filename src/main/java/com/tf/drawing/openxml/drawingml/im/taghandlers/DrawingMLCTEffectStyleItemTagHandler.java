/*
 * Builds one effect-style item. start creates the model, and getNewHandler routes the first effect
 * element through an EG_EffectProperties group handler. It also accepts one scene3d child and one
 * sp3d child. notifyElementEnd stores each finished object. The group handler is never returned to
 * the caller; it is started under the name "_EG_EffectProperties", which is the name
 * notifyElementEnd checks to store the group's object.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectStyleItem;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTScene3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTShape3D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffectProperties;

import org.xml.sax.Attributes;

/*  the handler class of CT_EffectStyleItem  */
public class DrawingMLCTEffectStyleItemTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTEffectStyleItem> {
    /**
     * Each of the three parts is accepted at most once; the flags are set when a handler is handed
     * out and are not cleared in this class.
     */
    private boolean isRead_EG_EffectProperties = false;
    private boolean isReadScene3d = false;
    private boolean isReadSp3d = false;
    
    public DrawingMLCTEffectStyleItemTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String qName) {
        DrawingMLTagHandler handler = null;
        
        // The group handler decides whether qName belongs to the effect-properties group. If
        // getHandler returns null, the temporary group handler is dropped unstarted and qName
        // falls through to the scene3d and sp3d checks.
        if (this.isRead_EG_EffectProperties == false) {
            DrawingMLEGEffectPropertiesTagHandler effectPrTagHandler = new DrawingMLEGEffectPropertiesTagHandler(getFactory());
            handler = effectPrTagHandler.getHandler(qName);
            if (handler != null) {
                effectPrTagHandler.setParent(this);
                // Parent, start and the flag are applied only after a match, so an unrecognised
                // name creates no group object. The handler returned is the inner element handler
                // that getHandler produced, not the group handler itself.
                effectPrTagHandler.start("_EG_EffectProperties", null);
                this.isRead_EG_EffectProperties = true;
                return handler;
            }
        }

        // Once the group has been read, a second effect element reaches here. Because it is
        // neither scene3d nor sp3d, it gets null.
        if (qName.compareTo("scene3d") == 0 && isReadScene3d == false) {
            handler = new DrawingMLCTScene3DTagHandler(getFactory());
            handler.setParent(this);
            this.isReadScene3d = true;
        } else if (qName.compareTo("sp3d") == 0 && isReadSp3d == false) {
            handler = new DrawingMLCTShape3DTagHandler(getFactory());
            handler.setParent(this);
            this.isReadSp3d = true;
        }

        return handler;
    }

    /**
     * Matches the synthetic group name and the two real element names; any other qName is ignored.
     * this.object must already exist, so start has to have run before any child ends.
     */
    @Override
    public void notifyElementEnd(String qName, DrawingMLTagHandler childHandler) {
        // EG_EffectProperties group
        if (qName.compareTo("_EG_EffectProperties") == 0) {
            this.object.setEGEffectProperties((IDrawingMLImportEGEffectProperties)childHandler.getObject());
        }
        
//        <element ref="scene3d" minOccurs="0"/>
        if (qName.compareTo("scene3d") == 0) {
            this.object.setScene3d((IDrawingMLImportCTScene3D)childHandler.getObject());
        }

//        <element ref="sp3d" minOccurs="0"/> 	
        if (qName.compareTo("sp3d") == 0) {
            this.object.setSp3d((IDrawingMLImportCTShape3D)childHandler.getObject());
        }	
    }

    @Override
    public void start(String qName, Attributes attributes) {
        super.start(qName, attributes);
        // Creates the item object that the setters in notifyElementEnd write into.
        this.object = this.getFactory().createCTEffectStyleItem();
    }	
}
