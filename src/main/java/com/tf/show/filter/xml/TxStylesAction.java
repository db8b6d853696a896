package com.tf.show.filter.xml;


/**
 * The text styles of a master; the DrawingML handler reads the title, body and other styles.
 */
class TxStylesAction extends PptxTagAction {

	TxStylesAction(PresentationMLHandler handler) {
		super(handler);
	}
}
