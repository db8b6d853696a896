package com.tf.show.filter.xml;


/**
 * The slides of a custom show; each is read from its sld.
 */
class SldLstAction extends PptxTagAction {

	SldLstAction(PresentationMLHandler handler) {
		super(handler);
	}
}
