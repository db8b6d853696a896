package com.tf.show.filter.xml;


/**
 * The id attribute, which the elements that have one read themselves.
 */
class IdAction extends PptxTagAction {

	IdAction(PresentationMLHandler handler) {
		super(handler);
	}
}
