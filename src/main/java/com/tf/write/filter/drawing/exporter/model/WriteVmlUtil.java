package com.tf.write.filter.drawing.exporter.model;

import com.tf.awt.Rectangle;
import com.tf.drawing.ChildBounds;
import com.tf.drawing.IShape;
import com.tf.write.drawing.WordClientBounds;

/**
 * help to parse shape
 */
public class WriteVmlUtil {
	/**
	 * parse the bounds for the shape
	 *
	 * @param shape
	 * @return the bounds of the shape
	 */
	public static Rectangle getBounds(IShape shape) {
		// A child shape's bounds are resolved against its container's rectangle, recursing up to
		// the top-level shape.
		if (shape.isChild()) {
			Rectangle range = getBounds((IShape) shape.getContainer());
			if (shape.getBounds() instanceof ChildBounds) {
				return ((ChildBounds) shape.getBounds()).toRectangle(range);
			}
		}
		// Top-level shapes, and children whose bounds are not ChildBounds, must carry
		// WordClientBounds, or the cast throws.
		return ((WordClientBounds) shape.getBounds()).toRectangle();
	}

	/**
	 * construct the logical URL with image index
	 *
	 * @param index
	 * @return the image source name
	 */
	public static String getImageSrcName(int index) {
		return "wordml://" + index;
	}
}
