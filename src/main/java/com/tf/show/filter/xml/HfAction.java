package com.tf.show.filter.xml;


/**
 * The header and footer flags of a master, which are not kept.
 */
class HfAction extends PptxTagAction {

	HfAction(PresentationMLHandler handler) {
		super(handler);
	}
}
