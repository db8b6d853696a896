/*
 * Reads a polar adjust handle. start creates the model and parses up to six optional attributes:
 * the radius and angle guide names, and the minimum and maximum for each. getNewHandler gives the
 * first pos child a point handler, and notifyElementEnd stores that point as the handle position.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTAdjPoint2D;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPolarAdjustHandle;

import org.xml.sax.Attributes;

public class DrawingMLCTPolarAdjustHandleTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPolarAdjustHandle>
{
	/**
	 * Set when the first pos gets a handler. Later pos elements get null.
	 */
	private boolean isReadPos = false;

	public DrawingMLCTPolarAdjustHandleTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) 
	{
		DrawingMLTagHandler handler = null;
		if (tagName.compareTo("pos") == 0 && !isReadPos)
		{
			handler = new DrawingMLCTAdjPoint2DTagHandler(getFactory());
			handler.setParent(this);
			isReadPos = true;
		} 
		return handler;
	}

	@Override
	public void notifyElementEnd(String tagName, DrawingMLTagHandler handler) 
	{
		if (tagName.compareTo("pos") == 0)
		{
			// The cast matches the point handler created for pos in getNewHandler.
			IDrawingMLImportCTAdjPoint2D obj = (IDrawingMLImportCTAdjPoint2D)handler.getObject();
			this.object.setPos(obj);
		} 
	}

	@Override
	public void start(String tagName, Attributes attributes) {
		super.start(tagName, attributes);
		object = this.getFactory().createCTPolarAdjustHandle();
		// The guide-name attributes use the guide-name parser, the radius bounds use the
		// adjust-coordinate parser, and the angle bounds use the adjust-angle parser.
		if (attributes.getValue("gdRefR") != null)
		{
			object.setGdRefR(DrawingMLSTGeomGuideNameTagHandler.createObjectFromString(attributes.getValue("gdRefR")));
		} 
		
		// Every attribute has its own null check, so for example only minR with no maxR sets just
		// the lower radius bound.
		if (attributes.getValue("minR") != null)
		{
			object.setMinR(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(attributes.getValue("minR")));
		} 
		
		if (attributes.getValue("maxR") != null)
		{
			object.setMaxR(DrawingMLSTAdjCoordinateTagHandler.createObjectFromString(attributes.getValue("maxR")));
		} 
		
		if (attributes.getValue("gdRefAng") != null)
		{
			object.setGdRefAng(DrawingMLSTGeomGuideNameTagHandler.createObjectFromString(attributes.getValue("gdRefAng")));
		} 
		
		if (attributes.getValue("minAng") != null)
		{
			object.setMinAng(DrawingMLSTAdjAngleTagHandler.createObjectFromString(attributes.getValue("minAng")));
		} 
		
		if (attributes.getValue("maxAng") != null)
		{
			object.setMaxAng(DrawingMLSTAdjAngleTagHandler.createObjectFromString(attributes.getValue("maxAng")));
		}
	}
}
