package com.tf.show.filter.xml;


/**
 * The notes master of the presentation, whose part is not read.
 */
class NotesMasterIdAction extends PptxTagAction {

	NotesMasterIdAction(PresentationMLHandler handler) {
		super(handler);
	}
}
