/*
 * Maps a supplemental-font element, which has no children, to a model object. start copies the
 * script attribute as a raw string and converts typeface through the text typeface parser.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTSupplementalFont;

import org.xml.sax.Attributes;

/**
 * CT_SupplementalFont
 */
public class DrawingMLCTSupplementalFontTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTSupplementalFont>
{
	public DrawingMLCTSupplementalFontTagHandler(
			IDrawingMLImportObjectFactory OMFactory) {
		super(OMFactory);
	}

	@Override
	public DrawingMLTagHandler<?> getNewHandler(String name) {
		// No child element is accepted, so nested content gets no handler.
		return null;
	}

	/**
	 * CT_SupplementalFont
	 */
	@Override
	public void start(String tagName, Attributes attrs) {
		super.start(tagName, attrs);

		object = getFactory().createCTSupplementalFont();

		// Each attribute is optional; a missing one leaves its setter uncalled.
		if (attrs.getValue("script") != null)
			object.setScript(attrs.getValue("script"));
		if (attrs.getValue("typeface") != null)
			object
					.setTypeface(DrawingMLSTTextTypefaceTagHandler
							.createObjectFromString(attrs.getValue("typeface")));
	}

}
