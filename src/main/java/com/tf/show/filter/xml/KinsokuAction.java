package com.tf.show.filter.xml;


/**
 * The line breaking rules of East Asian text; the texts use their own.
 */
class KinsokuAction extends PptxTagAction {

	KinsokuAction(PresentationMLHandler handler) {
		super(handler);
	}
}
