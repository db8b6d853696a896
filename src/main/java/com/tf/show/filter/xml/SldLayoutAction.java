package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import com.tf.show.doc.Slide;

/**
 * The root of a layout part: the master it is based on, its layout type and whether the shapes of the master show.
 */
class SldLayoutAction extends PptxTagAction {

	SldLayoutAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		SlideData data = handler.getCurrentSlideData();
		data.setTargetMaster(handler.getPptxHandler().getPartName(PptxConstants.TYPE_SLIDEMASTER,
				PptxConstants.CONTENT_SLIDEMASTER));
		Slide layout = data.getSlide();
		layout.setLayout(PptxUtilities.convertLayoutType(attrs.getValue("type")));
		layout.setUseMasterObject(!"0".equals(attrs.getValue("showMasterSp")));
	}

	/**
	 * The slides of the document are based on their layouts, so a layout keeps a colour scheme
	 * and a background of its own: those of its colour map and its own background, or else the
	 * background of its master.
	 */
	@Override
	public void end(String name) throws SAXException {
		SlideData data = handler.getCurrentSlideData();
		Slide layout = data.getSlide();
		layout.setColorScheme(data.getColorScheme());
		layout.setUseMasterScheme(false);
		SlideData master = data.getTargetMaster() != null ? handler.getSlideMasterList().get(data.getTargetMaster()) : null;
		if (layout.useMasterBackground() && master != null)
			layout.setBackground(master.getSlide().getBackground());
		layout.setUseMasterBackground(false);
	}
}
