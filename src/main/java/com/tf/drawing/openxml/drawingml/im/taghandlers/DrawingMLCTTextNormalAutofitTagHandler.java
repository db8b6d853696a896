/*
 * Turns a normal-autofit element into a model object inside start. The factory creates the object,
 * then the fontScale and lnSpcReduction attributes, when present, are parsed by their
 * percentage-type helpers and set on it. No child element gets a handler.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextNormalAutofit;

import org.xml.sax.Attributes;

public class DrawingMLCTTextNormalAutofitTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTTextNormalAutofit>{

	public DrawingMLCTTextNormalAutofitTagHandler(
			IDrawingMLImportObjectFactory factory) {
		super(factory);
		
	}
	public DrawingMLTagHandler getNewHandler(String localName){
		return null;
	}
	
	public void start(String tagName, Attributes attributes){
		super.start(tagName, attributes);
		object = getFactory().createCTTextNormalAutofit();

		// Each attribute is tested for null first, so an absent one leaves its setter uncalled
		// instead of handing null to the parser.
		if(attributes.getValue("fontScale") != null) object.setFontScale(DrawingMLSTTextFontScalePercentTagHandler.createObjectFromString(attributes.getValue("fontScale")));
		if(attributes.getValue("lnSpcReduction") != null) object.setLnSpcReduction(DrawingMLSTTextSpacingPercentTagHandler.createObjectFromString(attributes.getValue("lnSpcReduction")));
	}

}
