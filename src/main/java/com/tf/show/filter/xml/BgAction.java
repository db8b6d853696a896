package com.tf.show.filter.xml;


/**
 * The background of a slide; the DrawingML handler reads its fill.
 */
class BgAction extends PptxTagAction {

	BgAction(PresentationMLHandler handler) {
		super(handler);
	}
}
