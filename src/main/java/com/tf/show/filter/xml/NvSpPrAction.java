package com.tf.show.filter.xml;


/**
 * The non-visual properties of a shape; their elements are read on their own.
 */
class NvSpPrAction extends PptxTagAction {

	NvSpPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
