/*
 * Builds a quadratic Bezier path command from its point children. Each pt element gets a fresh
 * point handler, and notifyElementEnd appends the finished point with addPt, so the points stay in
 * document order.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPath2DQuadBezierTo;

import org.xml.sax.Attributes;

public class DrawingMLCTPath2DQuadBezierToTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTPath2DQuadBezierTo> {

	public DrawingMLCTPath2DQuadBezierToTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	public DrawingMLTagHandler getNewHandler(String name) {
		DrawingMLTagHandler tagHandler = null;
		
		// No limit on the number of points is enforced here. Any other child name gets null.
		if(name.compareTo("pt") == 0) {
			tagHandler= new DrawingMLCTAdjPoint2DTagHandler(getFactory());
			tagHandler.setParent(this);
		}
		
		return tagHandler;		
	}

	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler handler) {
		if(name.compareTo("pt") == 0) {
			// The cast expects the handler for a pt to be the point handler created in
			// getNewHandler.
			this.object.addPt((IDrawingMLImportCTAdjPoint2D)handler.getObject());
		}
	}

	@Override
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);
		
		this.object = getFactory().createCTPath2DQuadBezierTo();
	}
}
