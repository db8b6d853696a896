package com.tf.show.filter.xml;


/**
 * The notes text style; the DrawingML handler reads it.
 */
class NotesStyleAction extends PptxTagAction {

	NotesStyleAction(PresentationMLHandler handler) {
		super(handler);
	}
}
