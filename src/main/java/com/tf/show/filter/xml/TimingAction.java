/*
 * Reads a slide's animation tree. start opens the handler's element reader with a CTSlideTiming
 * root, and end finishes that reader and attaches the tree to the current slide, so each start
 * must be matched by its end.
 */
package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import com.tf.show.doc.SlideTiming;
import com.tf.show.doc.anim.CTSlideTiming;
import com.tf.show.doc.anim.DocElement;

/**
 * The animations of a slide: the tree below it is read into the animation model.
 */
class TimingAction extends PptxTagAction {

	TimingAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		handler.getElementReader().begin(new CTSlideTiming(name), attrs);
	}

	@Override
	public void end(String name) throws SAXException {
		DocElement root = handler.getElementReader().finish();
		// Only a CTSlideTiming root is wrapped and set; any other root that finish returns is
		// dropped, and the slide's timing is left unchanged.
		if (root instanceof CTSlideTiming) {
			SlideTiming timing = new SlideTiming();
			timing.setElement((CTSlideTiming) root);
			handler.getCurrentSlide().setTiming(timing);
		}
	}
}
