/*
 * Adds one row, with its raw height attribute, to the table being built; outside a table the
 * element is ignored.
 */
package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A row of a table: its height.
 */
class TrAction extends PptxTagAction {

	TrAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		if (handler.isInTableMaking())
			handler.addRowData(attrs.getValue("h"));
	}
}
