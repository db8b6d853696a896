package com.tf.show.filter.xml;


/**
 * The visual properties of a shape; the DrawingML handler reads them.
 */
class SpPrAction extends PptxTagAction {

	SpPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
