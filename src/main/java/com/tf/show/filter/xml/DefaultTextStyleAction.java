package com.tf.show.filter.xml;


/**
 * The default text style; the DrawingML handler reads it.
 */
class DefaultTextStyleAction extends PptxTagAction {

	DefaultTextStyleAction(PresentationMLHandler handler) {
		super(handler);
	}
}
