package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import com.tf.drawing.IShape;
import com.tf.show.doc.drawing.PlaceholderProperty;
import com.tf.show.doc.drawing.ShowClientData;

/**
 * A placeholder: its type, index and size. The type codes of masters and layouts differ from those of slides.
 */
class PhAction extends PptxTagAction {

	PhAction(PresentationMLHandler handler) {
		super(handler);
	}

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		IShape shape = handler.getCurrentShape();
		if (shape == null)
			return;
		String idx = attrs.getValue("idx");
		String phType = attrs.getValue("type");
		// without an index, a body, subtitle or object is the layout's second placeholder, as the
		// title is its first
		boolean body = phType == null || "body".equals(phType) || "subTitle".equals(phType) || "obj".equals(phType);
		int index = idx != null ? (int) Long.parseLong(idx.trim()) : body ? 1 : 0;
		int type = PptxUtilities.convertPhType(handler.getCurrentSlideData().getDataType(), phType);
		int size = PptxUtilities.convertPhSize(attrs.getValue("sz"));
		shape.setClientData(new ShowClientData(new PlaceholderProperty(type, index, size)));
	}
}
