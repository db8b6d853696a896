package com.tf.show.filter.xml;


/**
 * The ActiveX controls of a slide, which are not kept.
 */
class ControlsAction extends PptxTagAction {

	ControlsAction(PresentationMLHandler handler) {
		super(handler);
	}
}
