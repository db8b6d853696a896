package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The colour map a slide or layout uses in place of the one of its master.
 */
class OverrideClrMappingAction extends PptxTagAction {

	OverrideClrMappingAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		handler.setMasterClrMapIndex(readColorMap(attrs));
	}
}
