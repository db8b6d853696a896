package com.tf.show.filter.xml;


/**
 * The locking of a graphic frame, which is not kept.
 */
class CNvGraphicFramePrAction extends PptxTagAction {

	CNvGraphicFramePrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
