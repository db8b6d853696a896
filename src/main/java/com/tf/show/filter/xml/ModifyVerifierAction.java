package com.tf.show.filter.xml;


/**
 * The write protection of the presentation; the model keeps none.
 */
class ModifyVerifierAction extends PptxTagAction {

	ModifyVerifierAction(PresentationMLHandler handler) {
		super(handler);
	}
}
