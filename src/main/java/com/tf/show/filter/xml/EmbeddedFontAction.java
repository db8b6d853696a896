package com.tf.show.filter.xml;


/**
 * An embedded font; embedded fonts are not kept.
 */
class EmbeddedFontAction extends PptxTagAction {

	EmbeddedFontAction(PresentationMLHandler handler) {
		super(handler);
	}
}
