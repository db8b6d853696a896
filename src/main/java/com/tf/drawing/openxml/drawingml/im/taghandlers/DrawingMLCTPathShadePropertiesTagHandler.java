/*
 * Reads path shade properties. start creates the model and parses the optional path attribute.
 * getNewHandler gives the first fillToRect child a relative-rectangle handler, and
 * notifyElementEnd stores that rectangle on the model when the child ends.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPathShadeProperties;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeRect;

import org.xml.sax.Attributes;

public class DrawingMLCTPathShadePropertiesTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPathShadeProperties>
{
	/**
	 * Set once the first fillToRect gets a handler. It is per instance, so every new handler
	 * starts unset.
	 */
	private boolean isReadFillToRect = false;
	
	public DrawingMLCTPathShadePropertiesTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) 
	{
		DrawingMLTagHandler handler = null;
		// A repeated fillToRect gets null here, so only the first one is parsed by this handler.
		if (tagName.compareTo("fillToRect") == 0 && !isReadFillToRect)
		{
			handler = new DrawingMLCTRelativeRectTagHandler(getFactory());
			handler.setParent(this);
			isReadFillToRect = true;
		}
		return handler;
	}

	@Override
	public void notifyElementEnd(String tagName, DrawingMLTagHandler handler) 
	{
		if (tagName.compareTo("fillToRect") == 0)
		{
			// The cast holds because the only handler created for fillToRect is a
			// relative-rectangle handler.
			IDrawingMLImportCTRelativeRect ctRelativeRect = (IDrawingMLImportCTRelativeRect)handler.getObject();
			object.setFillToRect(ctRelativeRect);
		}
	}	
	
	@Override
	public void start(String tagName, Attributes attributes) 
	{
		super.start(tagName, attributes);
		// The model must exist before any child ends, since notifyElementEnd writes into it.
		object = this.getFactory().createCTPathShadeProperties();
		if (attributes.getValue("path") != null)
		{
			object.setPath(DrawingMLSTPathShadeTypeTagHandler.createObjectFromString(attributes.getValue("path")));
		}
	}

}
