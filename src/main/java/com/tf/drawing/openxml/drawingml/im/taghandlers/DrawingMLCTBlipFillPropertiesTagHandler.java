/*
 * Builds an IDrawingMLImportCTBlipFillProperties. start creates the object and reads the dpi and
 * rotWithShape attributes. blip and srcRect children get their own handlers. Any other tag is
 * offered once to a fill-mode group handler, whose result comes back under the made-up name
 * "_EG_FillModeProperties". notifyElementEnd maps each finished child, or the group, to its
 * setter.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlip;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlipFillProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGFillModeProperties;

import org.xml.sax.Attributes;

public class DrawingMLCTBlipFillPropertiesTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTBlipFillProperties> {

    private boolean isReadBlip= false;
    private boolean isReadSrcRect= false;
    /**
     * Set once the fill-mode group has accepted a tag; after that, tags other than a first blip or
     * srcRect get null.
     */
    private boolean isRead_EG_FillModeProperties= false;
    
    public DrawingMLCTBlipFillPropertiesTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String tagName) {
        DrawingMLTagHandler thandler = null;
        if (tagName.compareTo("blip") == 0 && !isReadBlip) {
            DrawingMLCTBlipTagHandler th = new DrawingMLCTBlipTagHandler(getFactory());
            thandler = th;
            th.setParent(this);
            isReadBlip = true;
        } else if (tagName.compareTo("srcRect") == 0 && !isReadSrcRect) {
            DrawingMLCTRelativeRectTagHandler th = new DrawingMLCTRelativeRectTagHandler(getFactory());
            thandler = th;
            th.setParent(this);
            isReadSrcRect = true;
        } else {
            // Other elements may belong to the fill mode group (tile or stretch), read only once
            if (!isRead_EG_FillModeProperties){
                // A repeated blip or srcRect also reaches this branch, because its flag makes the
                // earlier test fail, so it is offered to the group handler as well.
                DrawingMLEGFillModePropertiesTagHandler tag= new DrawingMLEGFillModePropertiesTagHandler(getFactory());
                // getHandler gives the handler for the child element itself, or null when tagName is
                // not in the group. The group handler is kept only when it is not null.
                thandler= tag.getHandler(tagName);
                if (thandler != null){
                    tag.setParent(this);
                    // The group is started under the made-up name "_EG_FillModeProperties" with
                    // null attributes; notifyElementEnd tests for that same name to store the
                    // group's object.
                    tag.start("_EG_FillModeProperties", null);
                    isRead_EG_FillModeProperties= true;
                    return thandler;
                }
            }
        }
        // Null here means the group rejected the tag, or that the group has already been read and
        // the tag matched nothing earlier.
        return thandler;
    }

    @Override
    public void notifyElementEnd(String tagName, DrawingMLTagHandler thandler) {
        if (tagName.compareTo("blip") == 0) {
            object.setBlip((IDrawingMLImportCTBlip) thandler.getObject());
        }
        if (tagName.compareTo("srcRect") == 0) {
            object.setSrcRect((IDrawingMLImportCTRelativeRect) thandler.getObject());
        }
        if (tagName.compareTo("_EG_FillModeProperties") == 0){
            object.setEGFillModeProperties((IDrawingMLImportEGFillModeProperties) thandler.getObject());
        }
    }

    @Override
    public void start(String tagName, Attributes attributes) {
        super.start(tagName, attributes);
        object= getFactory().createCTBlipFillProperties();
        
        if (attributes.getValue("dpi")!= null){
            // dpi must be a plain decimal integer: "96" becomes 96, while "96.0" or "abc" makes
            // Integer.parseInt throw NumberFormatException.
            object.setDpi(Integer.parseInt(attributes.getValue("dpi")));
        }
        
        if (attributes.getValue("rotWithShape")!= null){
            object.setRotWithShape(stringToBoolean(attributes.getValue("rotWithShape")));
        }
    }
}
