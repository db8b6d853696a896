package com.tf.show.filter.xml;


/**
 * The shape tree of a slide; its shapes are read on their own.
 */
class SpTreeAction extends PptxTagAction {

	SpTreeAction(PresentationMLHandler handler) {
		super(handler);
	}
}
