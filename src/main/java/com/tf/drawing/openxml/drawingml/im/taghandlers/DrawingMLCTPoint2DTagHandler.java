/*
 * Reads a 2D point. It has no children, so getNewHandler always returns null. start creates the
 * model and parses x and y, each present one separately, with the coordinate parser.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint2D;

import org.xml.sax.Attributes;

public class DrawingMLCTPoint2DTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPoint2D> {

	public DrawingMLCTPoint2DTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) {
		return null;
	}

	@Override
	public void start(String tagName, Attributes attributes) {
		super.start(tagName, attributes);
		object = this.getFactory().createCTPoint2D();
		// x and y are independent, so a point with only one of them gets only that setter called.
		if(attributes.getValue("x") != null)
			object.setX(DrawingMLSTCoordinateTagHandler.createObjectFromString(attributes.getValue("x")));
		if (attributes.getValue("y") != null)
			object.setY(DrawingMLSTCoordinateTagHandler.createObjectFromString(attributes.getValue("y")));
	}
}
