package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import com.tf.show.doc.Slide;

/**
 * The root of a slide part, or a slide in the list of a custom show. A slide is read on the layout it is based on (read first, once per layout) and gets its notes from its notes part.
 */
class SldAction extends PptxTagAction {

	SldAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		if ("sldLst".equals(handler.getPptxHandler().getParentTag())) {
			String rId = relationshipId(attrs);
			if (rId != null)
				handler.getCurrentCustomShowSlideRIDs().add(rId);
			return;
		}
		handler.startMakeSlideList(0);
		SlideData data = handler.getCurrentSlideData();
		data.setTargetLayout(handler.getPptxHandler().getPartName(PptxConstants.TYPE_SLIDELAYOUT,
				PptxConstants.CONTENT_SLIDELAYOUT));
		Slide slide = data.getSlide();
		if (data.getTargetLayout() != null) {
			slide.setMasterId(handler.makeShowMaster());
			SlideData layout = handler.getSlideLayoutList().get(data.getTargetLayout());
			if (layout != null)
				slide.setLayout(layout.getSlide().getLayout());
		}
		slide.setUseMasterObject(!"0".equals(attrs.getValue("showMasterSp")));
		slide.setVisible(!"0".equals(attrs.getValue("show")));
	}

	@Override
	public void end(String name) throws SAXException {
		if ("sldLst".equals(handler.getPptxHandler().getParentTag()))
			return;
		Slide slide = handler.getCurrentSlide();
		String notes = handler.getPptxHandler().readNotesText();
		if (notes != null)
			slide.setNotesText(notes);
		handler.getShowDocument().addSlide(slide);
		handler.endMakeSlideList();
	}
}
