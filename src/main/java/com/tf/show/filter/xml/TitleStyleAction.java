package com.tf.show.filter.xml;


/**
 * The title style of a master; the DrawingML handler reads it.
 */
class TitleStyleAction extends PptxTagAction {

	TitleStyleAction(PresentationMLHandler handler) {
		super(handler);
	}
}
