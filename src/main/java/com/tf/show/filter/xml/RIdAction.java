package com.tf.show.filter.xml;


/**
 * The relationship id attribute, which the elements that have one read themselves.
 */
class RIdAction extends PptxTagAction {

	RIdAction(PresentationMLHandler handler) {
		super(handler);
	}
}
