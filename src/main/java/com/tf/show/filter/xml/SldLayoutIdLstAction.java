package com.tf.show.filter.xml;


/**
 * The list of the layouts of a master; layouts are read from the slides that use them.
 */
class SldLayoutIdLstAction extends PptxTagAction {

	SldLayoutIdLstAction(PresentationMLHandler handler) {
		super(handler);
	}
}
