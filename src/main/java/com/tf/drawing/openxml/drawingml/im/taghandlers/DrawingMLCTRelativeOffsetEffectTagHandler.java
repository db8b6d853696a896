/*
 * Reads a relative offset effect from its tx and ty attributes into a new object at element start.
 * The element has no children.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers;

import com.tf.drawing.openxml.drawingml.im.DrawingMLTagHandler;
import com.tf.drawing.openxml.drawingml.im.IDrawingMLImportObjectFactory;
import com.tf.drawing.openxml.drawingml.im.model.IDrawingMLImportCTRelativeOffsetEffect;

import org.xml.sax.Attributes;

/**
 * CT_RelativeOffsetEffect.
 * 
 */
public class DrawingMLCTRelativeOffsetEffectTagHandler extends
		DrawingMLTagHandler<IDrawingMLImportCTRelativeOffsetEffect> {
	public DrawingMLCTRelativeOffsetEffectTagHandler(
			IDrawingMLImportObjectFactory factory) {
		super(factory);
	}

	public DrawingMLTagHandler getNewHandler(String name) {
		return null; // This type does not have sub-elements.
	}

	/**
	 * Each call builds a new object, so values from an earlier element are not carried over.
	 */
	public void start(String name, Attributes attributes) {
		super.start(name, attributes);

		object = getFactory().createCTRelativeOffsetEffect();

		// tx and ty are both parsed as percentages and set independently; a missing one stays
		// unset.
		if (attributes.getValue("tx") != null) {
			object
					.setTx(DrawingMLSTPercentageTagHandler.createObjectFromString(attributes
							.getValue("tx")));
		}

		if (attributes.getValue("ty") != null) {
			object
					.setTy(DrawingMLSTPercentageTagHandler.createObjectFromString(attributes
							.getValue("ty")));
		}
	}
}
