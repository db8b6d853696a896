/*
 * Reads a positive fixed angle element. It has no children, so getNewHandler always returns null.
 * start creates the model and parses val with the matching simple-type parser when it is present.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedAngle;

import org.xml.sax.Attributes;

public class DrawingMLCTPositiveFixedAngleTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPositiveFixedAngle> {

	public DrawingMLCTPositiveFixedAngleTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) {
		return null;
	}

	@Override
	public void start(String tagName, Attributes attributes) {
		super.start(tagName, attributes);
		object = this.getFactory().createCTPositiveFixedAngle();
		// If val is absent, setVal is skipped and the model keeps its factory state.
		if (attributes.getValue("val") != null)
		{
			object.setVal(DrawingMLSTPositiveFixedAngleTagHandler.createObjectFromString(attributes.getValue("val")));
		}
	}

}
