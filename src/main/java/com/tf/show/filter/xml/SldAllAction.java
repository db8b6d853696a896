package com.tf.show.filter.xml;


/**
 * The all-slides range of the slide show settings, which are not read from the package.
 */
class SldAllAction extends PptxTagAction {

	SldAllAction(PresentationMLHandler handler) {
		super(handler);
	}
}
