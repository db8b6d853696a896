package com.tf.show.filter.xml;


/**
 * The presenter mode of the slide show settings, which are not read from the package.
 */
class PresentAction extends PptxTagAction {

	PresentAction(PresentationMLHandler handler) {
		super(handler);
	}
}
