package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A cell of a table: the columns and rows it spans.
 */
class TcAction extends PptxTagAction {

	TcAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		if (handler.isInTableMaking())
			handler.addColData(attrs.getValue("gridSpan"), attrs.getValue("rowSpan"));
	}
}
