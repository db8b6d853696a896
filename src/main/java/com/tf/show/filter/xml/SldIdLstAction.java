package com.tf.show.filter.xml;


/**
 * The list of the slides; each slide is read from its sldId.
 */
class SldIdLstAction extends PptxTagAction {

	SldIdLstAction(PresentationMLHandler handler) {
		super(handler);
	}
}
