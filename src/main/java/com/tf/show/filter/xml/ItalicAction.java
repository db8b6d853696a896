package com.tf.show.filter.xml;


/**
 * An italic face of an embedded font; embedded fonts are not kept.
 */
class ItalicAction extends PptxTagAction {

	ItalicAction(PresentationMLHandler handler) {
		super(handler);
	}
}
