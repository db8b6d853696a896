/*
 * Builds an effect container: start creates it and copies the optional type and name attributes,
 * with type parsed by DrawingMLSTEffectContainerTypeTagHandler.createObjectFromString. Each child
 * tag recognised by the effect group starts a group handler under the synthetic name _EG_Effect.
 * notifyElementEnd matches that name and appends the group's effect with addEGEffect, so any
 * number of effects can be collected.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTEffectContainer;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGEffect;

import org.xml.sax.Attributes;

public class DrawingMLCTEffectContainerTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTEffectContainer> {

	public DrawingMLCTEffectContainerTagHandler(IDrawingMLImportObjectFactory drawingMLFactory) {
		super(drawingMLFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tag) {
		DrawingMLTagHandler handler = null;

		//****************** Read group ***************************
		DrawingMLEGEffectTagHandler colorChoiceHandler = new DrawingMLEGEffectTagHandler(getFactory());
		handler = colorChoiceHandler.getHandler(tag);
		// Only a matched tag gets the group handler parented and started. Otherwise the group
		// handler is dropped and null is returned.
		if(handler != null){
			colorChoiceHandler.setParent(this);
			colorChoiceHandler.start("_EG_Effect", null);
		}
		
		return handler;
	}

	@Override
	public void notifyElementEnd(String tag, DrawingMLTagHandler childHandler) {
		//****************** Read group ***************************
		if(tag.compareTo("_EG_Effect") == 0){
			object.addEGEffect((IDrawingMLImportEGEffect) childHandler.getObject());
		}
	}

	@Override
	public void start(String tagName, Attributes atts) {
		super.start(tagName, atts);
		object = getFactory().createCTEffectContainer();
		// Both attributes are optional, and an absent one leaves its setter uncalled. atts must be
		// non-null here.
		if(atts.getValue("type") != null){
			object.setType(DrawingMLSTEffectContainerTypeTagHandler.createObjectFromString(atts.getValue("type")));
		}
		if(atts.getValue("name") != null){
			object.setName(atts.getValue("name"));
		}
		
	}

}
