package com.tf.show.filter.xml;


/**
 * A layout of a master; layouts are read from the slides that use them.
 */
class SldLayoutIdAction extends PptxTagAction {

	SldLayoutIdAction(PresentationMLHandler handler) {
		super(handler);
	}
}
