package com.tf.show.filter.xml;


/**
 * The style of other text of a master; the DrawingML handler reads it.
 */
class OtherStyleAction extends PptxTagAction {

	OtherStyleAction(PresentationMLHandler handler) {
		super(handler);
	}
}
