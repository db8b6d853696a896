package com.tf.show.filter.xml;


/**
 * The regular face of an embedded font; embedded fonts are not kept.
 */
class RegularAction extends PptxTagAction {

	RegularAction(PresentationMLHandler handler) {
		super(handler);
	}
}
