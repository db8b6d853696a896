package com.tf.show.filter.xml;


/**
 * The photo album settings, which are not kept.
 */
class PhotoAlbumAction extends PptxTagAction {

	PhotoAlbumAction(PresentationMLHandler handler) {
		super(handler);
	}
}
