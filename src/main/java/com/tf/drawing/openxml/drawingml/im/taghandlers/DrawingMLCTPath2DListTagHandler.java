/*
 * Builds a list of path models. Each path child gets a new path handler parented to this one, and
 * notifyElementEnd appends its object with addPath, so paths keep document order. With no path
 * children nothing is added, and other names get null.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DList;

import org.xml.sax.Attributes;

public class DrawingMLCTPath2DListTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTPath2DList> {

	public DrawingMLCTPath2DListTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler tagHandler = null;
		
		if(name.compareTo("path") == 0) {
			tagHandler= new DrawingMLCTPath2DTagHandler(getFactory());
			tagHandler.setParent(this);
		}
		
		return tagHandler;		
	}

	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler handler) {
		if(name.compareTo("path") == 0) {
			this.object.addPath((IDrawingMLImportCTPath2D)handler.getObject());
		}
	}

	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		
		this.object = getFactory().createCTPath2DList();
	}
}
