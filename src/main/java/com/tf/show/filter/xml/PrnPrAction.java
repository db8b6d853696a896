package com.tf.show.filter.xml;


/**
 * The print settings, which are not kept.
 */
class PrnPrAction extends PptxTagAction {

	PrnPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
