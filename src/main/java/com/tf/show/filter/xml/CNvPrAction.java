package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The id and name of a shape; the id is the one animations and connectors refer to.
 */
class CNvPrAction extends PptxTagAction {

	CNvPrAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		String id = attrs.getValue("id");
		if (id != null && handler.getCurrentShapeData() != null)
			handler.getCurrentShapeData().setShapeId(Integer.parseInt(id.trim()));
	}
}
