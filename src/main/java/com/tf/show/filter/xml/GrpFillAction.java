package com.tf.show.filter.xml;


/**
 * The use of the fill of the group; the shapes take it when their properties are applied.
 */
class GrpFillAction extends PptxTagAction {

	GrpFillAction(PresentationMLHandler handler) {
		super(handler);
	}
}
