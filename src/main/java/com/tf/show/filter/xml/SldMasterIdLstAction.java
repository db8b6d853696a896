package com.tf.show.filter.xml;


/**
 * The list of the masters; each master is read from its sldMasterId.
 */
class SldMasterIdLstAction extends PptxTagAction {

	SldMasterIdLstAction(PresentationMLHandler handler) {
		super(handler);
	}
}
