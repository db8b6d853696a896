package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import com.tf.show.doc.drawing.PlaceholderProperty;
import com.tf.show.util.PlaceholderUtil;

/**
 * The text of a shape or a table cell. The text of a placeholder takes the text type of the placeholder; any other text is of the type other.
 */
class TxBodyAction extends PptxTagAction {

	TxBodyAction(PresentationMLHandler handler) {
		super(handler);
	}

	/** the text type of text that is not in a placeholder */
	private static final int OTHER_TEXT = 4;

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		int textType = OTHER_TEXT;
		PlaceholderProperty prop = PlaceholderUtil.getPlaceholderProperty(handler.getCurrentShape());
		if (prop != null) {
			textType = PlaceholderUtil.getMatchedTextType(prop);
			if (textType == -1)
				textType = OTHER_TEXT;
		}
		if (handler.getCurrentShape() != null || handler.isStartMakeTableData())
			handler.createShowText(textType);
	}

	@Override
	public void end(String name) throws SAXException {
		if (handler.isInMakeText()) {
			handler.clearCurrentAttribue();
			handler.clearCurrentText();
		}
	}
}
