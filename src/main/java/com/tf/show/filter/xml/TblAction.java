package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A table: its rows, cells and column widths are gathered, and the table shape is made when it ends.
 */
class TblAction extends PptxTagAction {

	TblAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		handler.makeTableData();
	}

	@Override
	public void end(String name) throws SAXException {
		if (handler.isInTableMaking())
			handler.makeShowTableData();
	}
}
