package com.tf.show.filter.xml;


/**
 * The custom data of a slide or shape, which is not kept.
 */
class CustDataLstAction extends PptxTagAction {

	CustDataLstAction(PresentationMLHandler handler) {
		super(handler);
	}
}
