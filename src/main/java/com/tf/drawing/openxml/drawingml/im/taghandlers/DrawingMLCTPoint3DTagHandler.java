/*
 * Reads a 3D point the same way as the 2D case, with a third z coordinate. It has no child
 * handlers, and each of x, y and z is parsed with the coordinate parser only when present.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTPoint3D;

import org.xml.sax.Attributes;

public class DrawingMLCTPoint3DTagHandler extends DrawingMLTagHandler<IDrawingMLImportCTPoint3D> {

	public DrawingMLCTPoint3DTagHandler(IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	@Override
	public DrawingMLTagHandler getNewHandler(String tagName) {
		return null;
	}

	@Override
	public void start(String tagName, Attributes attributes) {
		super.start(tagName, attributes);
		object = this.getFactory().createCTPoint3D();
		// Each coordinate is checked on its own, so any subset of x, y and z may be set.
		if(attributes.getValue("x") != null)
			object.setX(DrawingMLSTCoordinateTagHandler.createObjectFromString(attributes.getValue("x")));
		if (attributes.getValue("y") != null)
			object.setY(DrawingMLSTCoordinateTagHandler.createObjectFromString(attributes.getValue("y")));
		if (attributes.getValue("z") != null)
			object.setZ(DrawingMLSTCoordinateTagHandler.createObjectFromString(attributes.getValue("z")));
	}
}
