package com.tf.show.filter.xml;


/**
 * The locking of a group, which is not kept.
 */
class CNvGrpSpPrAction extends PptxTagAction {

	CNvGrpSpPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
