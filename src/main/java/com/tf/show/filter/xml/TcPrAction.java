/*
 * Passes the left, right, top and bottom margin attributes of a table cell's properties to the
 * handler, and only while a table is being built.
 */
package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The properties of a table cell: its margins.
 */
class TcPrAction extends PptxTagAction {

	TcPrAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		if (handler.isInTableMaking())
			handler.setTableMargin(attrs.getValue("marL"), attrs.getValue("marR"), attrs.getValue("marT"),
					attrs.getValue("marB"));
	}
}
