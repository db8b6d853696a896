package com.tf.show.filter.xml;


/**
 * The recently used colours, which are not kept.
 */
class ClrMruAction extends PptxTagAction {

	ClrMruAction(PresentationMLHandler handler) {
		super(handler);
	}
}
