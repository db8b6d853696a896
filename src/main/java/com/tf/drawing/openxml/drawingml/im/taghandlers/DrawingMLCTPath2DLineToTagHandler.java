/*
 * Builds a line-to path command that holds one point. getNewHandler gives a point handler only to
 * the first pt child. notifyElementEnd stores that point with setPt, which replaces the value
 * instead of appending. start creates the model that setPt writes into.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DLineTo;

import org.xml.sax.Attributes;

public class DrawingMLCTPath2DLineToTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTPath2DLineTo> {

	/**
	 * Turns true at the first pt and never resets, so every later pt child gets null.
	 */
	private boolean isReadPt = false;

	public DrawingMLCTPath2DLineToTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler tagHandler = null;
		
		// only the first point is handled
		if(name.compareTo("pt") == 0) {
			if(!isReadPt) {
				tagHandler= new DrawingMLCTAdjPoint2DTagHandler(getFactory());
				tagHandler.setParent(this);
				this.isReadPt = true;
			}
		}
		
		return tagHandler;		
	}

	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler handler) {
		if(name.compareTo("pt") == 0) {
			this.object.setPt((IDrawingMLImportCTAdjPoint2D)handler.getObject());
		}
	}

	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		
		this.object = getFactory().createCTPath2DLineTo();
	}
}
