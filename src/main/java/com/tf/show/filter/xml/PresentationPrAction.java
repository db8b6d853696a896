package com.tf.show.filter.xml;


/**
 * The presentation properties part, which is not read.
 */
class PresentationPrAction extends PptxTagAction {

	PresentationPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
