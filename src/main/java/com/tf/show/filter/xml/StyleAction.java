package com.tf.show.filter.xml;


/**
 * The theme style references of a shape; the DrawingML handler reads them.
 */
class StyleAction extends PptxTagAction {

	StyleAction(PresentationMLHandler handler) {
		super(handler);
	}
}
