package com.tf.show.filter.xml;


/**
 * The kiosk mode of the slide show settings, which are not read from the package.
 */
class KioskAction extends PptxTagAction {

	KioskAction(PresentationMLHandler handler) {
		super(handler);
	}
}
