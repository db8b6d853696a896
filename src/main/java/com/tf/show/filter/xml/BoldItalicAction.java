package com.tf.show.filter.xml;


/**
 * A bold italic face of an embedded font; embedded fonts are not kept.
 */
class BoldItalicAction extends PptxTagAction {

	BoldItalicAction(PresentationMLHandler handler) {
		super(handler);
	}
}
