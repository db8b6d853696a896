package com.tf.show.filter.xml;


/**
 * The non-visual properties of a group; their elements are read on their own.
 */
class NvGrpSpPrAction extends PptxTagAction {

	NvGrpSpPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
