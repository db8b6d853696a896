/*
 * Builds the graphic-data model object from a SAX element. start creates the object through the
 * factory and copies the uri attribute, and getNewHandler chooses a handler for each child.
 * notifyElementEnd then adds every finished child's object to the graphic-data object. A "pic"
 * child gets a new picture handler, and any other child name is passed to the shared anyTagHandler
 * supplied at construction.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObject;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTGraphicalObjectData;

import java.util.ArrayList;

import org.xml.sax.Attributes;

public class DrawingMLCTGraphicalObjectDataTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTGraphicalObjectData> {
	/**
	 * Shared handler supplied by the caller and reused for every child not named "pic".
	 */
	private DrawingMLTagHandler anyTagHandler = null;
	ArrayList<Object> objects = new ArrayList<Object>();


	public DrawingMLCTGraphicalObjectDataTagHandler(
			IDrawingMLImportObjectFactory iutils, DrawingMLTagHandler anyTagHandler) 
	{
		super(iutils);
		this.anyTagHandler = anyTagHandler;
	}


	@Override
	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler result = null;
		// No read-once flag guards "pic", so each pic child gets its own new picture handler.
		if ((name.compareTo("pic") == 0)) { // element
			result = new DrawingMLCTPictureTagHandler(getFactory());
			result.setParent(this);
		}
		else {
			// For a non-"pic" child the shared handler is re-parented to this handler, and the
			// handler it supplies for the child is returned to the caller.
			anyTagHandler.setParent(this);
			result = anyTagHandler.getNewHandler(name);
		}
		return result;
	}


	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler handler) {
		// Every child's object is added whatever its name, and the cast requires it to implement
		// IDrawingMLImportObject. This relies on start having already set object.
		object.addObject((IDrawingMLImportObject) handler.getObject());
	    super.notifyElementEnd(name, handler);
	}


	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		// element
		object = getFactory().createCTGraphicalObjectData();
        // uri is copied only when present.
        if (attributes.getValue("uri") != null) // att
        	object.setUri(attributes.getValue("uri"));
	}

}
