package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.elementholder.model.DrawingMLImportCTTextListStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextListStyle;
import com.tf.drawing.openxml.drawingml.defaultImpl.model.DrawingMLCTTextParagraphProperties;
import com.tf.show.doc.Master;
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
	 * background. A master without txStyles (other programs write none) gets its title and body
	 * text styles as empty style levels give them, so each level has its usual defaults.
	 */
	@Override
	public void end(String name) throws SAXException {
		SlideData data = handler.getCurrentSlideData();
		Slide master = data.getSlide();
		master.setColorScheme(data.getColorScheme());
		master.setUseMasterScheme(false);
		master.setUseMasterBackground(false);
		if (((Master) master).getMasterText(1) == null) {
			DrawingMLImportCTTextListStyle styles = new DrawingMLImportCTTextListStyle(null, null);
			DrawingMLCTTextListStyle levels = styles.getImplObject();
			levels.setLvl1pPr(new DrawingMLCTTextParagraphProperties());
			levels.setLvl2pPr(new DrawingMLCTTextParagraphProperties());
			levels.setLvl3pPr(new DrawingMLCTTextParagraphProperties());
			levels.setLvl4pPr(new DrawingMLCTTextParagraphProperties());
			levels.setLvl5pPr(new DrawingMLCTTextParagraphProperties());
			handler.makeMasterTextStyles("titleStyle", styles);
			handler.makeMasterTextStyles("bodyStyle", styles);
		}
	}
}
