package com.tf.show.filter.xml;


/**
 * The root of a handout master part, which is not read.
 */
class HandoutMasterAction extends PptxTagAction {

	HandoutMasterAction(PresentationMLHandler handler) {
		super(handler);
	}
}
