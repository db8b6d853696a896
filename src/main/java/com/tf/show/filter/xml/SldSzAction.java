package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import com.tf.awt.Dimension;
import com.tf.show.doc.PageSetup;

/**
 * The slide size, in EMU, and its preset type.
 */
class SldSzAction extends PptxTagAction {

	SldSzAction(PresentationMLHandler handler) {
		super(handler);
	}

	/** the preset slide size types, by the index of the binary format */
	private static final String[] TYPES = { "screen4x3", "letter", "A4", "35mm", "overhead", "banner", "custom" };

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		String cx = attrs.getValue("cx");
		String cy = attrs.getValue("cy");
		if (cx == null || cy == null)
			return;
		String typeName = attrs.getValue("type");
		int type = typeName == null ? 0 : PageSetup.PAPER_CUSTOM;
		for (int i = 0; typeName != null && i < TYPES.length; i++) {
			if (TYPES[i].equals(typeName))
				type = i;
		}
		PageSetup pageSet = handler.getShowDocument().getPageSet();
		pageSet.setPageProperty(type, new Dimension(emuToLogical(cx), emuToLogical(cy)), pageSet.isOtherViewsPortrait());
	}
}
