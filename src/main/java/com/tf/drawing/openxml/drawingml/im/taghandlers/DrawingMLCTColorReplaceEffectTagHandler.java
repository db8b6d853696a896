/*
 * Builds a color-replace effect model holding a single color choice. getNewHandler asks a fresh
 * DrawingMLEGColorChoiceTagHandler whether the child tag belongs to the color choice group; if it
 * does, that group handler is parented to this one and started under the name "_EG_ColorChoice".
 * notifyElementEnd matches that same name to store the group's object, and only the first matching
 * child is accepted.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColorReplaceEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

import org.xml.sax.Attributes;

/**
 * CT_ColorReplaceEffect 
 * 
 */

public class DrawingMLCTColorReplaceEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTColorReplaceEffect> {

    private boolean isRead_EG_ColorChoice = false;
    
	/**
	 * @param factory : factory to create object
	 */
	public DrawingMLCTColorReplaceEffectTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String qname) {
		DrawingMLTagHandler cth = null;
		// Once a color choice has been accepted, every later child tag gets null, so the effect
		// keeps exactly the first one.
		if (!isRead_EG_ColorChoice) {
		    DrawingMLEGColorChoiceTagHandler egColorChoiceTH = new DrawingMLEGColorChoiceTagHandler(getFactory());
		    // getHandler returns null for a tag outside the group; then nothing is started and the
		    // flag stays false, so a later valid color tag can still be accepted.
		    cth = egColorChoiceTH.getHandler(qname);
		    if (cth != null) {
		        egColorChoiceTH.setParent(this);
		        // The group handler is started under the made-up name with null attributes, and
		        // that name is what notifyElementEnd matches on, not the child's real tag.
		        egColorChoiceTH.start("_EG_ColorChoice", null);
		        isRead_EG_ColorChoice = true;
		    }
		}
		return cth;
	}

	@Override
	public void notifyElementEnd(String localName, DrawingMLTagHandler cth_) {
		if (localName.compareTo("_EG_ColorChoice") == 0) {
		    object.setEGColorChoice((IDrawingMLImportEGColorChoice) cth_.getObject());
		}
	}

	@Override
	public void start(String localName, Attributes atts) {
		super.start(localName, atts);
		// Created in start, so notifyElementEnd would find no object if start had not run.
		object = getFactory().createCTColorReplaceEffect();
	}
}
