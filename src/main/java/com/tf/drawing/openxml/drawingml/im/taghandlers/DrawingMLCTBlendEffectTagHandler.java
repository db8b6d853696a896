/*
 * Builds an IDrawingMLImportCTBlendEffect. start creates the object and reads the blend attribute,
 * getNewHandler gives an effect container handler to the first cont child, and notifyElementEnd
 * stores that container's object on the blend effect.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlendEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;

import org.xml.sax.Attributes;

public class DrawingMLCTBlendEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTBlendEffect> {

    /**
     * Only the first cont child gets a handler; for any later cont tag, getNewHandler returns
     * null.
     */
    private boolean isReadCont = false;

    public DrawingMLCTBlendEffectTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String tagName) {
        DrawingMLCTEffectContainerTagHandler thandler = null;
        if (tagName.compareTo("cont") == 0 && !isReadCont) {
            thandler = new DrawingMLCTEffectContainerTagHandler(getFactory());
            thandler.setParent(this);
            isReadCont = true;
        }
        return thandler;
    }

    @Override
    public void notifyElementEnd(String tagName, DrawingMLTagHandler thandler) {
        if (tagName.compareTo("cont") == 0) {
            // The cast assumes that the handler passed with "cont" is the container handler built
            // in getNewHandler.
            object.setCont((IDrawingMLImportCTEffectContainer) thandler.getObject());
        }
    }

    @Override
    public void start(String tagName, Attributes attributes) {
        
        super.start(tagName, attributes);

        object = getFactory().createCTBlendEffect();
        if (attributes.getValue("blend") != null) {
            // The blend mode string is converted by DrawingMLSTBlendModeTagHandler; if the
            // attribute is absent, blend stays unset.
            object.setBlend(DrawingMLSTBlendModeTagHandler.createObjectFromString(attributes.getValue("blend")));
        }
    }
}
