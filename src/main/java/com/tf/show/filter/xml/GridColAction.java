/*
 * Records each table grid column's width, passing the raw w text to the handler.
 */
package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A column of a table: its width.
 */
class GridColAction extends PptxTagAction {

	GridColAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		String w = attrs.getValue("w");
		// Skips columns without a width or outside a table being built.
		if (w != null && handler.isInTableMaking())
			handler.addTableColWidth(w);
	}
}
