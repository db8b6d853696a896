package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * The notes page size: notes and handouts are portrait when it is taller than wide.
 */
class NotesSzAction extends PptxTagAction {

	NotesSzAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		String cx = attrs.getValue("cx");
		String cy = attrs.getValue("cy");
		if (cx != null && cy != null)
			handler.getShowDocument().getPageSet().setOtherViewsPortrait(Long.parseLong(cx.trim()) <= Long.parseLong(cy.trim()));
	}
}
