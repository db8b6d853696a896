/*
 * Builds a style-matrix reference model object. start creates it and reads the optional idx
 * attribute, getNewHandler passes the first child that belongs to the colour-choice group to an EG
 * colour-choice group handler, and notifyElementEnd stores the group's result.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTStyleMatrixReference;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportEGColorChoice;

import org.xml.sax.Attributes;

/**
 * CT_StyleMatrixReference
 */
public class DrawingMLCTStyleMatrixReferenceTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTStyleMatrixReference> {

	/**
	 * Flips to true after the first matching colour child, so later children get no handler.
	 */
	private boolean isRead_EG_ColorChoice = false;

	public DrawingMLCTStyleMatrixReferenceTagHandler(
			IDrawingMLImportObjectFactory OMFactory) {
		super(OMFactory);
	}

	@Override
	public DrawingMLTagHandler<?> getNewHandler(String name) {
		if (!isRead_EG_ColorChoice) {
			DrawingMLEGColorChoiceTagHandler handler = new DrawingMLEGColorChoiceTagHandler(
					getFactory());
			DrawingMLTagHandler<?> result = handler.getHandler(name);
			if (result != null) {
				handler.setParent(this);
				// The synthetic name must match the one notifyElementEnd compares; the group is
				// started with null attributes, since no real element backs it.
				handler.start("_EG_ColorChoice", null);
				isRead_EG_ColorChoice = true;
				return result;
			}
		}

		return null;
	}

	@Override
	public void notifyElementEnd(String name, DrawingMLTagHandler tagHandler) {
		if (name.compareTo("_EG_ColorChoice") == 0)
			object.setEGColorChoice((IDrawingMLImportEGColorChoice) tagHandler
					.getObject());
	}

	/**
	 * CT_StyleMatrixReference
	 */
	@Override
	public void start(String tagName, Attributes attrs) {
		super.start(tagName, attrs);

		object = getFactory().createCTStyleMatrixReference();

		// Without idx the setter is skipped; a present value is converted by the style-matrix
		// column index parser.
		if (attrs.getValue("idx") != null)
			object
					.setIdx(DrawingMLSTStyleMatrixColumnIndexTagHandler
							.createObjectFromString(attrs.getValue("idx")));
	}

}
