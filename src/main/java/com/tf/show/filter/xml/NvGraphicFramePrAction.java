package com.tf.show.filter.xml;


/**
 * The non-visual properties of a graphic frame; their elements are read on their own.
 */
class NvGraphicFramePrAction extends PptxTagAction {

	NvGraphicFramePrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
