/*
 * Extends the shared shape context with an extra format and a position format. applyProperties
 * stores these on the built shape under WordDrawingConstants keys, after the base properties are
 * applied.
 */
package com.tf.write.filter.docx.drawingml.im.context;

import com.tf.drawing.AutoShape;
import com.tf.drawing.openxml.drawingml.defaultImpl.im.picture.context.ShapeContext;
import com.tf.write.drawing.ExtraFormat;
import com.tf.write.drawing.PositionFormat;
import com.tf.write.drawing.WordClientBounds;
import com.tf.write.drawing.WordDrawingConstants;

/**
 * Context object for DrawingML Shape.
 */
public class WriteShapeContext extends ShapeContext {

	private ExtraFormat extraFormat = null;

	private PositionFormat positionFormat = null;

	public WriteShapeContext() {
	}

	@Override
	public AutoShape applyProperties(AutoShape shape) {
		// Base properties go first; each format is then put only if it was set, so an unset format
		// adds nothing under its key.
		super.applyProperties(shape);

		if (this.extraFormat != null)
			shape.put(WordDrawingConstants.EXTRA_ATTRI, this.extraFormat);
		if (this.positionFormat != null)
			shape.put(WordDrawingConstants.MSO_POSITION, this.positionFormat);

		return shape;
	}

	public WordClientBounds getWordBounds() {
		// Returns null when the bounds are unset or of another type, and callers then create a
		// fresh WordClientBounds.
		return getBounds() instanceof WordClientBounds ? (WordClientBounds) getBounds() : null;
	}

	public void setExtraFormat(ExtraFormat extraFormat) {
		this.extraFormat = extraFormat;
	}

	public void setPositionFormat(PositionFormat positionFormat) {
		this.positionFormat = positionFormat;
	}
}
