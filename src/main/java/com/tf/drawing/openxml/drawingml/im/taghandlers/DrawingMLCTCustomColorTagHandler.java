/*
 * Builds one custom color: start creates the object and copies the optional name attribute, and
 * the first child that the color-choice group recognises becomes its color. The group handler is
 * started under the synthetic name _EG_ColorChoice. notifyElementEnd matches that same name to
 * store the group's object through setEGColorChoice.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTCustomColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

import org.xml.sax.Attributes;

public class DrawingMLCTCustomColorTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTCustomColor> {

	/*ELEMENT*/
	private boolean isRead_EG_ColorChoice = false;

	public DrawingMLCTCustomColorTagHandler(IDrawingMLImportObjectFactory drawingMLFactory) {
		super(drawingMLFactory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tag) {
		DrawingMLTagHandler handler = null;

		//****************** Read group ***************************
		if(isRead_EG_ColorChoice == false){
			DrawingMLEGColorChoiceTagHandler colorChoiceHandler = new DrawingMLEGColorChoiceTagHandler(getFactory());
			handler = colorChoiceHandler.getHandler(tag);
			if(handler != null){
				colorChoiceHandler.setParent(this);
				colorChoiceHandler.start("_EG_ColorChoice", null);
				isRead_EG_ColorChoice = true;
			}
		}
		
		return handler;
	}

	@Override
	public void notifyElementEnd(String tag, DrawingMLTagHandler childHandler) {
		//****************** Read group ***************************
		if(tag.compareTo("_EG_ColorChoice") == 0){
			object.setEGColorChoice((IDrawingMLImportEGColorChoice) childHandler.getObject());
		}
	}

	@Override
	public void start(String tagName, Attributes atts) {
		super.start(tagName, atts);
		/*ATTRIBUTE*/
		object = getFactory().createCTCustomColor();
		// The attribute is optional, and atts itself must be non-null because getValue is called
		// on it directly.
		if(atts.getValue("name") != null){
			object.setName(atts.getValue("name"));
		}
		
	}

}
