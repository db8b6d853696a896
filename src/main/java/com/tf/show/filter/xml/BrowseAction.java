package com.tf.show.filter.xml;


/**
 * The browse mode of the slide show settings, which are not read from the package.
 */
class BrowseAction extends PptxTagAction {

	BrowseAction(PresentationMLHandler handler) {
		super(handler);
	}
}
