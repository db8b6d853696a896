/*
 * Parses a graphic element. start creates the model object, getNewHandler hands the first
 * graphicData child to a graphic-data handler, and notifyElementEnd stores that handler's result.
 * The shared anyTagHandler given at construction is not used directly here; it is passed on to the
 * graphic-data handler, which uses it for non-picture children.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObject;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData;

import org.xml.sax.Attributes;

public class DrawingMLCTGraphicalObjectTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTGraphicalObject> {
	private DrawingMLTagHandler anyTagHandler = null;
	/**
	 * Set when graphicData first gets a handler, so a repeated graphicData returns null.
	 */
	private boolean isReadGraphicData = false;


	public DrawingMLCTGraphicalObjectTagHandler(
			IDrawingMLImportObjectFactory iutils, DrawingMLTagHandler anyTagHandler) 
	{
		super(iutils);
		this.anyTagHandler = anyTagHandler;
	}


	@Override
	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler result = null;
		// Every other name returns null, so such children get no handler.
		if ((name.compareTo("graphicData") == 0) && (isReadGraphicData == false)) { // element
			result = new DrawingMLCTGraphicalObjectDataTagHandler(getFactory(), anyTagHandler);
			result.setParent(this);
			isReadGraphicData = true;
		}
		return result;
	}


	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler handler) {
		if ((name.compareTo("graphicData") == 0)) { // element
			// The cast matches the handler type chosen in getNewHandler for graphicData.
			object.setGraphicData((IDrawingMLImportCTGraphicalObjectData) handler.getObject());
		}
	}


	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		// element
		object = getFactory().createCTGraphicalObject();
	}

}
