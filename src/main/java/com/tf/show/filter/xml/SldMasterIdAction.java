package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A master of the presentation: its relationship is kept for reading the masters.
 */
class SldMasterIdAction extends PptxTagAction {

	SldMasterIdAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		String rId = relationshipId(attrs);
		if (rId != null)
			handler.addSlideMasterIdList(rId);
	}
}
