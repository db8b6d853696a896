package com.tf.show.filter.xml;


/**
 * The colour map override of a slide or layout; its elements are read by OverrideClrMappingAction and the DrawingML handler.
 */
class ClrMapOvrAction extends PptxTagAction {

	ClrMapOvrAction(PresentationMLHandler handler) {
		super(handler);
	}
}
