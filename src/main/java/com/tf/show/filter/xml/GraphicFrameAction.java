package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A graphic frame: a table (which replaces the frame when it ends), a chart or an object.
 */
class GraphicFrameAction extends PptxTagAction {

	GraphicFrameAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		handler.createShape(1);
	}

	@Override
	public void end(String name) throws SAXException {
		handler.clearCurrentShapeData();
	}
}
