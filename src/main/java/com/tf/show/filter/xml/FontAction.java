package com.tf.show.filter.xml;


/**
 * The name of an embedded font; embedded fonts are not kept.
 */
class FontAction extends PptxTagAction {

	FontAction(PresentationMLHandler handler) {
		super(handler);
	}
}
