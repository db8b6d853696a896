package com.tf.show.filter.xml;


/**
 * The slide range of the slide show settings, which are not read from the package.
 */
class SldRgAction extends PptxTagAction {

	SldRgAction(PresentationMLHandler handler) {
		super(handler);
	}
}
