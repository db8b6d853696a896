package com.tf.show.filter.xml;


/**
 * The web settings, which are not kept.
 */
class WebPrAction extends PptxTagAction {

	WebPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
