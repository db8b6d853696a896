/*
 * Geometry and content checks for drawing shapes on a slide. getBounds converts a shape's twip
 * rectangle into scaled pixels. Its overload enlarges a result that is too small, keeping the same
 * centre, until it reaches a minimum size.
 */
package com.tf.thinkdroid.show;

import android.graphics.RectF;

import com.tf.awt.Rectangle;
import com.tf.drawing.IClientBounds;
import com.tf.drawing.IShape;
import com.tf.drawing.RectConvertible;
import com.tf.drawing.util.ShapeTypeUtils;

final public class ShowShapeUtils {

	/**
	 * True for fill types 1 to 3, a picture shape type, or line types 1 to 3. The fill and line
	 * checks run only when that fill or stroke is set.
	 */
	public static boolean containsImage(IShape shape) {
		if (shape.isFillOK() == true) {
			switch (shape.getFillFormat().getType()) {
			case 1:
			case 2:
			case 3:
				return true;
			}
		}

		if (ShapeTypeUtils.isPictureShape(shape.getShapeType()) == true) {
			return true;
		}

		if (shape.isStrokeOK() == true) {
			switch (shape.getLineFormat().getType()) {
			case 1:
			case 2:
			case 3:
				return true;
			}
		}

		return false;
	}

	public static RectF getBounds(IShape shape, RectF bounds, float scale) {
		float left = 0, top = 0, right = 0, bottom = 0;
		// Pixels per twip at the given scale; every coordinate is multiplied by this factor.
		float twip2pixel = scale * ShowUtils.twipToPixel(1);

		IClientBounds clientBounds = shape.getBounds();
		if (clientBounds instanceof RectConvertible) {
			RectConvertible rectconv = (RectConvertible) clientBounds;
			Rectangle r = rectconv.toRectangle(shape);
			left = r.x * twip2pixel;
			top = r.y * twip2pixel;
			right = (r.x + r.width) * twip2pixel;
			bottom = (r.y + r.height) * twip2pixel;
		}
		else {
			// one inch (1440 twips) square
			left = top = 0;
			right = 1440.0f * twip2pixel;
			bottom = 1440.0f * twip2pixel;
		}

		// A RectF passed in is reused and overwritten; null allocates a new one.
		if (bounds == null) {
			bounds = new RectF();
		}
		bounds.set(left, top, right, bottom);
		return bounds;
	}

	public static RectF getBounds(IShape shape, RectF bounds, float scale, float minWidth, float minHeight) {
		bounds = getBounds(shape, bounds, scale);

		// For example, left 100, right 110 and minWidth 40 give centre 105, so the box becomes 85
		// to 125. The height step works the same way.
		float width = bounds.right - bounds.left;
		if (width < minWidth) {
			float centerX = (bounds.left + bounds.right) * 0.5f;
			bounds.left = centerX - minWidth * 0.5f;
			bounds.right = centerX + minWidth * 0.5f;
		}

		float height = bounds.bottom - bounds.top;
		if (height < minHeight) {
			float centerY = (bounds.top + bounds.bottom) * 0.5f;
			bounds.top = centerY - minHeight * 0.5f;
			bounds.bottom = centerY + minHeight * 0.5f;
		}
		return bounds;
	}

	public static RectF getTextBoxBounds(IShape shape, RectF bounds, float scale) {
		return getBounds(shape, bounds, scale);
	}
}
