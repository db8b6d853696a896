/*
 * Reads pattern fill properties. start creates the model and parses the optional prst attribute.
 * getNewHandler creates a color handler for the first fgClr and the first bgClr, each tracked by
 * its own flag. notifyElementEnd stores each finished color as the foreground or background color.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTColor;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPatternFillProperties;

import org.xml.sax.Attributes;

public class DrawingMLCTPatternFillPropertiesTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPatternFillProperties>
{
	/**
	 * The two flags are independent, so one fgClr and one bgClr can each be read in either order.
	 */
	private boolean isReadFgClr = false;
	private boolean isReadBgClr = false;
	
	public DrawingMLCTPatternFillPropertiesTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) 
	{
		DrawingMLTagHandler handler = null;
		// After the first child of a given name, a repeat of that name falls through and gets
		// null.
		if (tagName.compareTo("fgClr") == 0 && !this.isReadFgClr)
		{
			handler = new DrawingMLCTColorTagHandler(getFactory());
			handler.setParent(this);
			isReadFgClr = true;
		} else if (tagName.compareTo("bgClr") == 0 && !this.isReadBgClr)
		{
			handler = new DrawingMLCTColorTagHandler(getFactory());
			handler.setParent(this);
			isReadBgClr = true;
		}
		return handler;
	}

	@Override
	public void notifyElementEnd(String tagName, DrawingMLTagHandler handler) 
	{
		if (tagName.compareTo("fgClr") == 0)
		{
			object.setFgClr((IDrawingMLImportCTColor)handler.getObject());
		} 
		
		// This is a separate if rather than else-if, but a tag name can equal only one of the two
		// strings, so at most one setter runs.
		if (tagName.compareTo("bgClr") == 0)
		{
			object.setBgClr((IDrawingMLImportCTColor)handler.getObject());
		} 
	}

	@Override
	public void start(String tagName, Attributes attributes) 
	{
		super.start(tagName, attributes);
		// attributes must not be null, since getValue is called on it directly.
		object = this.getFactory().createCTPatternFillProperties();
		if (attributes.getValue("prst") != null)
		{
			object.setPrst(DrawingMLSTPresetPatternValTagHandler.createObjectFromString(attributes.getValue("prst")));
		}
	}
	
}
