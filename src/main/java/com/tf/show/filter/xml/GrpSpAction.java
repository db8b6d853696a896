package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A group of shapes: its members are read into it, and their bounds become relative to it when it ends.
 */
class GrpSpAction extends PptxTagAction {

	GrpSpAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		handler.createGroupShape();
	}

	@Override
	public void end(String name) throws SAXException {
		if (handler.getCurrentGroupShape() != null)
			handler.endGroupShape();
		handler.clearCurrentShapeData();
	}
}
