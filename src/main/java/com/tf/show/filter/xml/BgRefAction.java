package com.tf.show.filter.xml;


/**
 * The theme background a slide uses; the DrawingML handler reads it.
 */
class BgRefAction extends PptxTagAction {

	BgRefAction(PresentationMLHandler handler) {
		super(handler);
	}
}
