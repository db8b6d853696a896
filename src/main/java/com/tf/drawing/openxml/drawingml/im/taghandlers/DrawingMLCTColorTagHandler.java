/*
 * Builds a color model holding one color choice, and serves each color slot of a color scheme.
 * getNewHandler asks a fresh DrawingMLEGColorChoiceTagHandler whether the child tag belongs to the
 * color choice group; if so, that group handler is parented to this one and started as
 * "_EG_ColorChoice", the name notifyElementEnd matches to store its object.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

import org.xml.sax.Attributes;

/**
 * CT_Color 
 * 
 */

public class DrawingMLCTColorTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTColor> {

    private boolean isRead_EG_ColorChoice = false;
    
	/**
	 * @param factory : factory to create object
	 */
	public DrawingMLCTColorTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String qname) {
		DrawingMLTagHandler cth = null;
		// After the first accepted color choice, every later child tag gets null.
		if (!isRead_EG_ColorChoice) {
		    DrawingMLEGColorChoiceTagHandler egColorChoiceTH = new DrawingMLEGColorChoiceTagHandler(getFactory());
		    // A tag outside the group yields null; nothing is started and the flag stays unset, so
		    // a later valid tag is still accepted.
		    cth = egColorChoiceTH.getHandler(qname);
		    if (cth != null) {
		        egColorChoiceTH.setParent(this);
		        // Started with null attributes under the made-up name, which is what
		        // notifyElementEnd later receives instead of the real tag.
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
		// The color object must exist before the group handler reports back.
		object = getFactory().createCTColor();
	}
}
