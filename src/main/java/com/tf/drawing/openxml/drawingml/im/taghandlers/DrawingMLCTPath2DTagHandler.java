/*
 * Builds a path model from a path element. start creates the model from the factory and copies the
 * optional w, h, fill, stroke and extrusionOk attributes. Child elements are not handled directly:
 * getNewHandler sends each one through a new choice handler, and notifyElementEnd appends the
 * finished choice object to the model. start must run before any child ends, because
 * notifyElementEnd writes into the model that start creates.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DChoice;

import org.xml.sax.Attributes;

public class DrawingMLCTPath2DTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPath2D> 
{
	

	public DrawingMLCTPath2DTagHandler(IDrawingMLImportObjectFactory factory) 
	{
		super(factory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) {
		// A new choice handler is made for every child element, so no choice state carries over
		// from one child to the next.
		DrawingMLCTPath2DChoiceTagHandler tagHandler = new DrawingMLCTPath2DChoiceTagHandler(getFactory());
		// The choice handler picks the handler for the actual child element
		DrawingMLTagHandler handler = tagHandler.getHandler(tagName);
		
		// If the choice handler has no handler for this tag, it is dropped without being started,
		// and null is returned.
		if (handler != null) {
			tagHandler.setParent(this);
			// The synthetic tag name passed here is the one notifyElementEnd matches. Attributes
			// are null because there is no real element to read them from.
			tagHandler.start("_CT_Path2DChoice", null);
		}

		// The concrete child handler is returned, not the choice wrapper.
		return handler;
	}

	@Override
	public void notifyElementEnd(String tagName, DrawingMLTagHandler handler) 
	{
		// Only the synthetic choice name is matched, and any other tag name is ignored here.
		if (tagName.compareTo("_CT_Path2DChoice") == 0)
		{
			this.object.addCTPath2DChoice((IDrawingMLImportCTPath2DChoice)handler.getObject());
		}
	}
	
	@Override
	public void start(String tagName, Attributes attributes) {
		super.start(tagName, attributes);
		object = this.getFactory().createCTPath2D();
		// Each absent attribute skips its setter, so that property keeps whatever value the
		// factory-created model holds.
		if(attributes.getValue("w") != null)
			object.setW(DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString(attributes.getValue("w")));
		if(attributes.getValue("h")!= null)
			object.setH(DrawingMLSTPositiveCoordinateTagHandler.createObjectFromString(attributes.getValue("h")));
		if(attributes.getValue("fill") != null)
			object.setFill(DrawingMLSTPathFillModeTagHandler.createObjectFromString(attributes.getValue("fill")));
		if(attributes.getValue("stroke") != null)
			object.setStroke(stringToBoolean(attributes.getValue("stroke")));
		if(attributes.getValue("extrusionOk") != null)
			object.setExtrusionOk(stringToBoolean(attributes.getValue("extrusionOk")));
	}
	
}
