/*
 * Reads a slide's transition the same way timing is read. start opens the element reader with a
 * CTSlideTransition root, and end finishes it and sets the wrapped result on the current slide, so
 * start and end must pair on the same reader.
 */
package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import com.tf.show.doc.SlideTransition;
import com.tf.show.doc.anim.CTSlideTransition;
import com.tf.show.doc.anim.DocElement;

/**
 * The transition to a slide: its speed, advance and effect.
 */
class TransitionAction extends PptxTagAction {

	TransitionAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		handler.getElementReader().begin(new CTSlideTransition(name), attrs);
	}

	@Override
	public void end(String name) throws SAXException {
		DocElement root = handler.getElementReader().finish();
		// A root of another kind from finish is dropped, and the slide's transition is left
		// unchanged.
		if (root instanceof CTSlideTransition) {
			SlideTransition transition = new SlideTransition();
			transition.setElement((CTSlideTransition) root);
			handler.getCurrentSlide().setTransition(transition);
		}
	}
}
