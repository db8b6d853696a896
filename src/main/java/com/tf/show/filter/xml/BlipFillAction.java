package com.tf.show.filter.xml;


/**
 * The image of a picture; the DrawingML handler reads it.
 */
class BlipFillAction extends PptxTagAction {

	BlipFillAction(PresentationMLHandler handler) {
		super(handler);
	}
}
