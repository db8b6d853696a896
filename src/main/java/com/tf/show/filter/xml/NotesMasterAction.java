package com.tf.show.filter.xml;


/**
 * The root of a notes master part, which is not read.
 */
class NotesMasterAction extends PptxTagAction {

	NotesMasterAction(PresentationMLHandler handler) {
		super(handler);
	}
}
