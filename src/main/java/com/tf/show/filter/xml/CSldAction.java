package com.tf.show.filter.xml;


/**
 * The content of a slide part: its background and shape tree.
 */
class CSldAction extends PptxTagAction {

	CSldAction(PresentationMLHandler handler) {
		super(handler);
	}
}
