/*
 * Reads a positive fixed percentage element. It has no children, so getNewHandler always returns
 * null. start creates the model and parses val with the matching simple-type parser when it is
 * present.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPositiveFixedPercentage;

import org.xml.sax.Attributes;

public class DrawingMLCTPositiveFixedPercentageTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPositiveFixedPercentage> 
{
	public DrawingMLCTPositiveFixedPercentageTagHandler(IDrawingMLImportObjectFactory factory)
	{
		super(factory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) 
	{
        return null;
	}

	@Override
	public void start(String tagName, Attributes attributes) 
	{
		super.start(tagName, attributes);
		// attributes must not be null, since getValue is called on it directly.
		object = this.getFactory().createCTPositiveFixedPercentage();
		// If val is absent, the setter is skipped and the model keeps its factory state.
		if (attributes.getValue("val") != null)
		{
			object.setVal(DrawingMLSTPositiveFixedPercentageTagHandler.createObjectFromString(attributes.getValue("val")));
		}
	}

}
