package com.tf.show.filter.xml;


/**
 * The non-visual properties of a connector; their elements are read on their own.
 */
class NvCxnSpPrAction extends PptxTagAction {

	NvCxnSpPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
