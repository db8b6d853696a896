package com.tf.show.filter.xml;


/**
 * The handout master of the presentation, whose part is not read.
 */
class HandoutMasterIdAction extends PptxTagAction {

	HandoutMasterIdAction(PresentationMLHandler handler) {
		super(handler);
	}
}
