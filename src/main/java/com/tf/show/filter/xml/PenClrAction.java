package com.tf.show.filter.xml;


/**
 * The pen colour of the slide show settings, which are not read from the package.
 */
class PenClrAction extends PptxTagAction {

	PenClrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
