package com.tf.show.filter.xml;


/**
 * The non-visual properties of a picture; their elements are read on their own.
 */
class NvPicPrAction extends PptxTagAction {

	NvPicPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
