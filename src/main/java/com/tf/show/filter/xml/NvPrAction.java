package com.tf.show.filter.xml;


/**
 * The application properties of a shape; the placeholder and media elements in it are read on their own.
 */
class NvPrAction extends PptxTagAction {

	NvPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
