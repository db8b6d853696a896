/*
 * Reads a percentage element. It has no children, so getNewHandler always returns null. start
 * creates the model and parses val when it is present.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPercentage;

import org.xml.sax.Attributes;

public class DrawingMLCTPercentageTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPercentage> 
{
	public DrawingMLCTPercentageTagHandler(IDrawingMLImportObjectFactory factory) 
	{
		super(factory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) 
	{
		// No child element of a percentage gets a handler from here.
		return null;
	}

	@Override
	public void start(String tagName, Attributes attributes) 
	{
		super.start(tagName, attributes);
		object = this.getFactory().createCTPercentage();
		// If val is missing, setVal is never called and the model keeps its factory state.
		if (attributes.getValue("val") != null)
		{
			object.setVal(DrawingMLSTPercentageTagHandler.createObjectFromString(attributes.getValue("val")));
		}
	}

}
