package com.tf.show.filter.xml;


/**
 * The HTML publishing settings, which are not kept.
 */
class HtmlPubPrAction extends PptxTagAction {

	HtmlPubPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
