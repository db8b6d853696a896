/*
 * Builds a duotone effect from a sequence of colors. Each child tag recognised by the color-choice
 * group starts a fresh group handler under the synthetic name _EG_ColorChoice. notifyElementEnd
 * matches that name and appends each resulting color through addEGColorChoice.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTDuotoneEffect;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

import org.xml.sax.Attributes;

public class DrawingMLCTDuotoneEffectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTDuotoneEffect> {

	public DrawingMLCTDuotoneEffectTagHandler(IDrawingMLImportObjectFactory drawingMLFactory) {
		super(drawingMLFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tag) {
		DrawingMLTagHandler handler = null;

		//****************** Read group ***************************
		DrawingMLEGColorChoiceTagHandler colorChoiceHandler = new DrawingMLEGColorChoiceTagHandler(getFactory());
		handler = colorChoiceHandler.getHandler(tag);
		if(handler != null){
			colorChoiceHandler.setParent(this);
			colorChoiceHandler.start("_EG_ColorChoice", null);
		}
		
		return handler;
	}

	@Override
	public void notifyElementEnd(String tag, DrawingMLTagHandler childHandler) {
		//****************** Read group ***************************
		if(tag.compareTo("_EG_ColorChoice") == 0){
			object.addEGColorChoice((IDrawingMLImportEGColorChoice) childHandler.getObject());
		}
	}

	@Override
	public void start(String tagName, Attributes atts) {
		super.start(tagName, atts);
		object = getFactory().createCTDuotoneEffect();
	}

}
