package com.tf.show.filter.xml;


/**
 * The transform of a graphic frame; the DrawingML handler reads it.
 */
class XfrmAction extends PptxTagAction {

	XfrmAction(PresentationMLHandler handler) {
		super(handler);
	}
}
