package com.tf.show.filter.xml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * A picture: a picture frame filled with its image.
 */
class PicAction extends PptxTagAction {

	PicAction(PresentationMLHandler handler) {
		super(handler);
	}

	/** the shape type of a picture frame */
	private static final int PICTURE_FRAME = 75;

	@Override
	public void start(String name, Attributes attrs) throws SAXException {
		handler.createShape(PICTURE_FRAME);
	}

	@Override
	public void end(String name) throws SAXException {
		if (handler.getCurrentShape() != null) {
			// the geometry of spPr (a rectangle, as writers give it) keeps the picture a picture frame
			if (handler.getSpprContext() != null)
				handler.getSpprContext().setShapeType(PICTURE_FRAME);
			handler.makeShapeProperty();
		}
		handler.clearCurrentShapeData();
	}
}
