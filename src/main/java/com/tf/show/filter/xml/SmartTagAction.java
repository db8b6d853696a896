package com.tf.show.filter.xml;


/**
 * The smart tags, which are not kept.
 */
class SmartTagAction extends PptxTagAction {

	SmartTagAction(PresentationMLHandler handler) {
		super(handler);
	}
}
