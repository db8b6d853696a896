/*
 * Builds the effect-list model for one element. start creates the empty list object through the
 * factory. getNewHandler hands out one child handler for each recognised effect element name.
 * notifyElementEnd takes the object each finished child built and passes it to the matching
 * setter. The eight boolean flags are shared between these calls and let each effect kind be
 * accepted at most once. start must run before any child ends, because the setters write into the
 * object that start creates.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTBlurEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectList;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTFillOverlayEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGlowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTInnerShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTOuterShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPresetShadowEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTReflectionEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSoftEdgesEffect;

import org.xml.sax.Attributes;

/* IM tag handler of CT_EffectList. */
public class DrawingMLCTEffectListTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTEffectList> {
    /**
     * One flag per effect kind. Each is set when its child handler is first handed out and is
     * never cleared anywhere in this class, so it holds for the life of this handler instance.
     */
    private boolean isReadBlur = false;
    private boolean isReadFillOverlay = false;
    private boolean isReadGlow = false;
    private boolean isReadInnerShdw = false;
    private boolean isReadOuterShdw = false;
    private boolean isReadPrstShdw = false;
    private boolean isReadReflection = false;
    private boolean isReadSoftEdge = false;

    public DrawingMLCTEffectListTagHandler(IDrawingMLImportObjectFactory factory) {
        super(factory);
    }

    @Override
    public DrawingMLTagHandler getNewHandler(String qName) {
        // Stays null when qName is none of the eight effect names or its kind was already read.
        // For example, a second blur child finds isReadBlur true, gets null here, and no second
        // blur handler is created.
        DrawingMLTagHandler handler = null;
        
        // compareTo(...) == 0 is plain string equality, so qName must be non-null or this call
        // throws.
        if (qName.compareTo("blur") == 0 && isReadBlur == false) {
            handler = new DrawingMLCTBlurEffectTagHandler(getFactory());
            handler.setParent(this);
            // The kind is marked as read when its handler is handed out, not when the element
            // ends.
            this.isReadBlur = true;
        } else if (qName.compareTo("fillOverlay") == 0 && isReadFillOverlay == false) {
            handler = new DrawingMLCTFillOverlayEffectTagHandler(getFactory());
            handler.setParent(this);
            this.isReadFillOverlay = true;
        } else if (qName.compareTo("glow") == 0 && isReadGlow == false) {
            handler = new DrawingMLCTGlowEffectTagHandler(getFactory());
            handler.setParent(this);
            this.isReadGlow = true;
        } else if (qName.compareTo("innerShdw") == 0 && isReadInnerShdw == false) {
            handler = new DrawingMLCTInnerShadowEffectTagHandler(getFactory());
            handler.setParent(this);
            this.isReadInnerShdw = true;
        } else if (qName.compareTo("outerShdw") == 0 && isReadOuterShdw == false) {
            handler = new DrawingMLCTOuterShadowEffectTagHandler(getFactory());
            handler.setParent(this);
            this.isReadOuterShdw = true;
        } else if (qName.compareTo("prstShdw") == 0 && isReadPrstShdw == false) {
            handler = new DrawingMLCTPresetShadowEffectTagHandler(getFactory());
            handler.setParent(this);
            this.isReadPrstShdw = true;
        } else if (qName.compareTo("reflection") == 0 && isReadReflection == false) {
            handler = new DrawingMLCTReflectionEffectTagHandler(getFactory());
            handler.setParent(this);
            this.isReadReflection = true;
        } else if (qName.compareTo("softEdge") == 0 && isReadSoftEdge == false) {
            handler = new DrawingMLCTSoftEdgesEffectTagHandler(getFactory());
            handler.setParent(this);
            this.isReadSoftEdge = true;
        }

        return handler;
    }

    @Override
    public void notifyElementEnd(String qName, DrawingMLTagHandler childHandler) {
        // Each name is checked on its own and at most one can match, so an unknown qName changes
        // nothing. The cast succeeds only if the child handler built an object of that interface
        // type. For example, 'glow' was paired in getNewHandler with a
        // DrawingMLCTGlowEffectTagHandler, and its object goes to setGlow.
        if (qName.compareTo("blur") == 0) {
            this.object.setBlur((IDrawingMLImportCTBlurEffect)childHandler.getObject());
        }
	
        if (qName.compareTo("fillOverlay") == 0) {
            this.object.setFillOverlay((IDrawingMLImportCTFillOverlayEffect)childHandler.getObject());
        }	
	
        if (qName.compareTo("glow") == 0) {
            this.object.setGlow((IDrawingMLImportCTGlowEffect)childHandler.getObject());
        }	
	
        if (qName.compareTo("innerShdw") == 0) {
            this.object.setInnerShdw((IDrawingMLImportCTInnerShadowEffect)childHandler.getObject());
        }	
	
        if (qName.compareTo("outerShdw") == 0) {
            this.object.setOuterShdw((IDrawingMLImportCTOuterShadowEffect)childHandler.getObject());
        }			
	
        if (qName.compareTo("prstShdw") == 0) {
            this.object.setPrstShdw((IDrawingMLImportCTPresetShadowEffect)childHandler.getObject());
        }	
	
        if (qName.compareTo("reflection") == 0) {
            this.object.setReflection((IDrawingMLImportCTReflectionEffect)childHandler.getObject());
        }	
	
        if (qName.compareTo("softEdge") == 0) {
            this.object.setSoftEdge((IDrawingMLImportCTSoftEdgesEffect)childHandler.getObject());
        }	
    }	

    @Override
    public void start(String qName, Attributes attributes) {
        // super.start runs first. Then a fresh list object replaces any previous one, so a handler
        // started twice drops the children stored before.
        super.start(qName, attributes);
        this.object = this.getFactory().createCTEffectList();
    }
}
