package com.tf.show.filter.xml;


/**
 * The background fill of a slide; the DrawingML handler reads it.
 */
class BgPrAction extends PptxTagAction {

	BgPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
