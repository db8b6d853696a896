package com.tf.show.filter.xml;


/**
 * The body style of a master; the DrawingML handler reads it.
 */
class BodyStyleAction extends PptxTagAction {

	BodyStyleAction(PresentationMLHandler handler) {
		super(handler);
	}
}
