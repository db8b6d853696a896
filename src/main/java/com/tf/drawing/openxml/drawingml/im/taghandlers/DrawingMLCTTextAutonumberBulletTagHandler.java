/*
 * Maps an auto-numbered bullet element, which has no children, to a model object. start reads the
 * optional numbering scheme type and the startAt number, each through its own simple-type parser.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTTextAutonumberBullet;

import org.xml.sax.Attributes;

/**
 * CT_TextAutonumberBullet
 */
public class DrawingMLCTTextAutonumberBulletTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTTextAutonumberBullet>
{
	public DrawingMLCTTextAutonumberBulletTagHandler(
			IDrawingMLImportObjectFactory OMFactory) {
		super(OMFactory);
	}

	@Override
	public DrawingMLTagHandler<?> getNewHandler(String name)
	{
		// Nested content is never given a handler.
		return null;
	}

	@Override
	public void start(String tagName, Attributes attrs)
	{
		super.start(tagName, attrs);

		object = getFactory().createCTTextAutonumberBullet();

		if (attrs.getValue("type") != null)
			object.setType(DrawingMLSTTextAutonumberSchemeTagHandler
					.createObjectFromString(attrs.getValue("type")));
		
		// startAt is independent of type, so either can be set without the other.
		if (attrs.getValue("startAt") != null)
			object.setStartAt(DrawingMLSTTextBulletStartAtNumTagHandler
					.createObjectFromString(attrs.getValue("startAt")));
	}
}
