package com.tf.drawing.util;

import java.util.Map;

import com.tf.awt.Color;
import com.tf.awt.geom.Point2D;
import com.tf.awt.geom.Rectangle2D;
import com.tf.drawing.IDrawingContainer;
import com.tf.drawing.IShape;
import com.tf.drawing.RatioBounds;
import com.tf.drawing.Rule;

/**
 * Shared drawing helpers: 16.16 fixed point numbers, shape tree walks and geometry.
 */
public class DrawingUtil {

	private DrawingUtil() {
	}

	/** @return the 16.16 fixed point value as a number, e.g. 0x00018000 gives 1.5 */
	public static double makeFloatData(int fixed) {
		return fixed / 65536.0;
	}

	/** @return the number as 16.16 fixed point */
	public static int makeFixedData(double value) {
		return (int) Math.round(value * 65536.0);
	}

	/** @return the color as an MSO color value: red in bits 0-7, green 8-15, blue 16-23 */
	public static int getColorIndexInt(Color color) {
		return color.getRed() | (color.getGreen() << 8) | (color.getBlue() << 16);
	}

	/**
	 * @return the bounds of the child as ratios of the parent bounds; a zero parent size gives
	 *         ratio 0
	 */
	public static RatioBounds createRatioBounds(Rectangle2D parent, Rectangle2D child) {
		double left = child.getX();
		double top = child.getY();
		double rootLeft = parent.getX();
		double rootTop = parent.getY();
		double rootWidth = parent.getWidth();
		double rootHeight = parent.getHeight();
		// Each ratio is an offset from the parent origin divided by the parent size. E.g. parent
		// (10,10,200,100) and child (60,35,50,25) give left 0.25, top 0.25, right 0.5, bottom 0.5.
		float leftRatio = (float) ((left - rootLeft) / rootWidth);
		float topRatio = (float) ((top - rootTop) / rootHeight);
		float rightRatio = (float) ((left + child.getWidth() - rootLeft) / rootWidth);
		float bottomRatio = (float) ((top + child.getHeight() - rootTop) / rootHeight);
		// A zero parent width or height gives NaN or infinity, and such ratios fall back to 0 so
		// the child bounds stay finite.
		leftRatio = Float.isNaN(leftRatio) | Float.isInfinite(leftRatio) ? 0 : leftRatio;
		topRatio = Float.isNaN(topRatio) | Float.isInfinite(topRatio) ? 0 : topRatio;
		rightRatio = Float.isNaN(rightRatio) | Float.isInfinite(rightRatio) ? 0 : rightRatio;
		bottomRatio = Float.isNaN(bottomRatio) | Float.isInfinite(bottomRatio) ? 0 : bottomRatio;

		return new RatioBounds(leftRatio, topRatio, rightRatio, bottomRatio);
	}

	/** @return the outermost group holding the shape, or the shape itself */
	public static IShape getTopLevelShape(IShape shape) {
		IShape s = shape;
		while (s != null && s.getContainer() instanceof IShape)
			s = (IShape) s.getContainer();
		return s;
	}

	/** @return the number of groups around the shape (0 for a top-level shape or null) */
	public static int getDepth(IShape shape) {
		int depth = 0;
		if (shape == null)
			return 0;
		IDrawingContainer c = shape.getContainer();
		while (c instanceof IShape) {
			depth++;
			c = ((IShape) c).getContainer();
		}
		return depth;
	}

	/**
	 * @return the angle in degrees, counterclockwise from the x axis as Arc2D takes it, of the
	 *         point seen from the center of the ellipse bounded by rect
	 */
	public static double getArc2DAngle(Point2D pt, Rectangle2D rect) {
		double w = rect.getWidth() / 2;
		double h = rect.getHeight() / 2;
		double dx = pt.getX() - rect.getCenterX();
		double dy = pt.getY() - rect.getCenterY();
		if (w != 0)
			dx /= w;
		if (h != 0)
			dy /= h;
		return Math.toDegrees(Math.atan2(-dy, dx));
	}

	/**
	 * Replaces the shape ids the connector rules refer to by the new ids of the map.
	 */
	public static void changeShapeID(Rule[] rules, Map<Long, Long> idMap) {
		if (rules == null || idMap == null)
			return;
		for (int i = 0; i < rules.length; i++) {
			if (!(rules[i] instanceof Rule.ConnectorRule))
				continue;
			Rule.ConnectorRule r = (Rule.ConnectorRule) rules[i];
			Long id = idMap.get(Long.valueOf(r.getShapeIDA()));
			if (id != null)
				r.setShapeIDA(id.longValue());
			id = idMap.get(Long.valueOf(r.getShapeIDB()));
			if (id != null)
				r.setShapeIDB(id.longValue());
			id = idMap.get(Long.valueOf(r.getConnectorID()));
			if (id != null)
				r.setConnectorID(id.longValue());
		}
	}
}
