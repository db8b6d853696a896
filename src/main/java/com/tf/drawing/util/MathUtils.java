package com.tf.drawing.util;

import com.tf.awt.geom.Point2D;

/**
 * Angle helpers.
 */
public class MathUtils {

	private MathUtils() {
	}

	/** @return the angle in radians of the ray from center through p, y growing downwards */
	public static double getIncludedAngle(Point2D center, Point2D p) {
		return Math.atan2(p.getY() - center.getY(), p.getX() - center.getX());
	}

	/** @return the angle brought into 0 (inclusive) to 2 pi (exclusive) */
	public static double validateRadians(double radians) {
		double r = radians % (2 * Math.PI);
		return r < 0 ? r + 2 * Math.PI : r;
	}
}
