package com.tf.show.filter.xml;


/**
 * The root of a notes slide part; the text of notes is read by PptxHandler.readNotesText.
 */
class NotesAction extends PptxTagAction {

	NotesAction(PresentationMLHandler handler) {
		super(handler);
	}
}
