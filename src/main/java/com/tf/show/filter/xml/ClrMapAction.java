package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The colour map of a master: which theme colour each role of the scheme stands for.
 */
class ClrMapAction extends PptxTagAction {

	ClrMapAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		handler.setMasterClrMapIndex(readColorMap(attrs));
	}
}
