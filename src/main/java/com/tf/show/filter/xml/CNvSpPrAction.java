package com.tf.show.filter.xml;


/**
 * The locking of a shape, which is not kept.
 */
class CNvSpPrAction extends PptxTagAction {

	CNvSpPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
