package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The presentation part: when it ends, the masters and then the slides it lists are read.
 */
class PresentationAction extends PptxTagAction {

	PresentationAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		String first = attrs.getValue("firstSlideNum");
		if (first != null)
			handler.getShowDocument().getPageSet().setSlideNumber(Integer.parseInt(first.trim()));
	}

	@Override
	public void end(String name) throws SAXException {
		handler.makeMasterList();
		handler.makeSlideList();
	}
}
