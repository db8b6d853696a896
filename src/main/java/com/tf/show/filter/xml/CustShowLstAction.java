package com.tf.show.filter.xml;


/**
 * The list of the custom shows; each is read from its custShow.
 */
class CustShowLstAction extends PptxTagAction {

	CustShowLstAction(PresentationMLHandler handler) {
		super(handler);
	}
}
