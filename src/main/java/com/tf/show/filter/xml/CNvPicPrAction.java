package com.tf.show.filter.xml;


/**
 * The locking of a picture, which is not kept.
 */
class CNvPicPrAction extends PptxTagAction {

	CNvPicPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
