package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A slide of the presentation: its id and relationship, in slide order.
 */
class SldIdAction extends PptxTagAction {

	SldIdAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		String rId = relationshipId(attrs);
		String id = attrs.getValue("id");
		if (rId != null && id != null)
			handler.addSlideIdList(id, rId);
	}
}
