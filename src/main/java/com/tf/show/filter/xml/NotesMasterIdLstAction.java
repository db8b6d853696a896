package com.tf.show.filter.xml;


/**
 * The notes master list of the presentation, whose part is not read.
 */
class NotesMasterIdLstAction extends PptxTagAction {

	NotesMasterIdLstAction(PresentationMLHandler handler) {
		super(handler);
	}
}
