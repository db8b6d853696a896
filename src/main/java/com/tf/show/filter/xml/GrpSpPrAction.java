package com.tf.show.filter.xml;


/**
 * The properties of a group; the DrawingML handler reads its transform and fill.
 */
class GrpSpPrAction extends PptxTagAction {

	GrpSpPrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
