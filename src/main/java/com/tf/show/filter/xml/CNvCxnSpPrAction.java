package com.tf.show.filter.xml;


/**
 * The locking of a connector, which is not kept.
 */
class CNvCxnSpPrAction extends PptxTagAction {

	CNvCxnSpPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
