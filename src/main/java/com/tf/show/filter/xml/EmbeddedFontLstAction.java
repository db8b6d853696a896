package com.tf.show.filter.xml;


/**
 * The embedded fonts; they are not kept.
 */
class EmbeddedFontLstAction extends PptxTagAction {

	EmbeddedFontLstAction(PresentationMLHandler handler) {
		super(handler);
	}
}
