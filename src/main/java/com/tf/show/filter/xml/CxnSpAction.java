package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A connector: a line whose ends may be connected to shapes.
 */
class CxnSpAction extends PptxTagAction {

	CxnSpAction(PresentationMLHandler handler) {
		super(handler);
	}

	/** a straight line, until the geometry gives the connector its type */
	private static final int LINE = 20;

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		handler.createShape(LINE);
	}

	@Override
	public void end(String name) throws SAXException {
		if (handler.getCurrentShape() != null) {
			handler.makeConnection();
			handler.makeShapeProperty();
		}
		handler.clearCurrentShapeData();
	}
}
