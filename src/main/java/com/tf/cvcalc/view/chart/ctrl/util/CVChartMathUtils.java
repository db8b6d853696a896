/*
 * Supplies static chart geometry helpers: a boolean table lookup keyed by axis crossing, plot
 * order and tick label position, and a point rotation around a flipped y origin.
 */
package com.tf.cvcalc.view.chart.ctrl.util;

import com.tf.awt.geom.Point2D;
import com.tf.cvcalc.view.chart.ctrl.Axis;

public class CVChartMathUtils {

	public static boolean getLabelSurfacePosition(Axis self, Axis crossedAxis) {
		int v = crossedAxis.isCrossedAtMax() ? 1 : 0;
		int p = crossedAxis.isReversePlotOrder() ? 1 : 0;
		int l = self.getTickLabelsView().getTickLabelPos();
		// Tick label position must be 1 to 3; not crossed at max, normal order and position 2 read
		// POS[0][0][1], which is false.
		return POS[v][p][l - 1];
	}

	// [crossed at max][reverse plot order][tick label position - 1]
	public static final boolean POS[][][] = { { { true, false, true },
			{ false, true, false } }, { { true, false, false },
			{ false, true, true } } };

	/**
	 * Rotation
	 */
	public static Point2D rotate(double angle, Point2D point, int baseY) {
		// coordinate system change
		Point2D rtPoint = new Point2D.Double();
		double x = point.getX();
		double y = baseY - point.getY();

		// rotation
		double rad = Math.toRadians(angle);
		double cos = Math.cos(rad);
		double sin = Math.sin(rad);
		
		// y is measured upward from baseY, so angle 90 maps the point (1, baseY) to about (0,
		// baseY + 1).
		rtPoint.setLocation(cos * x + sin * y,  baseY - (-sin * x + cos * y));

		return rtPoint;
	}
}
