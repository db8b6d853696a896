package com.tf.show.filter.xml;


/**
 * The use of the colour map of the master, which the slide keeps by default.
 */
class MasterClrMappingAction extends PptxTagAction {

	MasterClrMappingAction(PresentationMLHandler handler) {
		super(handler);
	}
}
