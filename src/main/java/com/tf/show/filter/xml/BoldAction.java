package com.tf.show.filter.xml;


/**
 * A bold face of an embedded font; embedded fonts are not kept.
 */
class BoldAction extends PptxTagAction {

	BoldAction(PresentationMLHandler handler) {
		super(handler);
	}
}
