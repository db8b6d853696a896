package com.tf.show.filter.xml;


/**
 * The handout master list of the presentation, whose part is not read.
 */
class HandoutMasterIdLstAction extends PptxTagAction {

	HandoutMasterIdLstAction(PresentationMLHandler handler) {
		super(handler);
	}
}
