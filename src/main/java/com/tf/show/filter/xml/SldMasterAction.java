package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import com.tf.show.doc.Slide;

/**
 * The root of a master part: the theme of the master is read first, so its shapes and texts can
 * use the colours and fonts of the theme.
 */
class SldMasterAction extends PptxTagAction {

	SldMasterAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		handler.getPptxHandler().parsePart(PptxConstants.TYPE_THEME, PptxConstants.CONTENT_THEME);
	}

	/**
	 * A master has its own colour scheme, made from the theme and its colour map, and its own
	 * background.
	 */
	@Override
	public void end(String name) throws SAXException {
		SlideData data = handler.getCurrentSlideData();
		Slide master = data.getSlide();
		master.setColorScheme(data.getColorScheme());
		master.setUseMasterScheme(false);
		master.setUseMasterBackground(false);
	}
}
