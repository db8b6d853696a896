package com.tf.show.filter.xml;


/**
 * The slide show settings, which are not read from the package.
 */
class ShowPrAction extends PptxTagAction {

	ShowPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
