package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A shape. Its geometry, properties and text come from the elements inside it; when it ends, its properties are applied.
 */
class SpAction extends PptxTagAction {

	SpAction(PresentationMLHandler handler) {
		super(handler);
	}

	/** a rectangle, until the geometry gives the shape its type */
	private static final int RECTANGLE = 1;

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		handler.createShape(RECTANGLE);
	}

	@Override
	public void end(String name) throws SAXException {
		if (handler.getCurrentShape() != null)
			handler.makeShapeProperty();
		handler.clearCurrentShapeData();
	}
}
