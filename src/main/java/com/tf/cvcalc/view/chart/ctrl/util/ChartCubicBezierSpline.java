/*
 * Fits a smooth cubic Bézier curve through a sequence of points and flattens chosen segments into
 * a GeneralPath of straight lines. SetPoints stores the array by reference and computes two
 * control points per point. getInterpolation reads both arrays, so SetPoints must be called first,
 * and again after the points change.
 */
package com.tf.cvcalc.view.chart.ctrl.util;

import com.tf.awt.geom.GeneralPath;
import com.tf.awt.geom.Point2D;

/**
 * Bezier spline curve class.
 * 
 */

public class ChartCubicBezierSpline {

	Point2D points[];

	/**
	 * controlPoints[i][0] is the control entering point i and [i][1] the one leaving it; the first
	 * entry and the last exit stay null.
	 */
	Point2D controlPoints[][];

	public ChartCubicBezierSpline() {
	}

	/**
	 * Calculate a cubic Bézier spline fitted to the points.
	 *
	 * 스플라인이 베이지어 형식(중간중간 제어점이 포함된 형식)으로 변환한다.
	 * 
	 */
	private void calcControlPoints() {

		if (points == null || points.length < 3) {
			// Two points get both inner controls at their midpoint, which makes a straight
			// segment; null or a single point leaves controlPoints untouched.
			if (points != null && points.length == 2) {
				controlPoints = new Point2D[points.length][2];
				controlPoints[0][1] = controlPoints[1][0] = new Point2D.Double((points[0].getX() + points[1].getX())
						/ 2.0, (points[0].getY() + points[1].getY()) / 2.0);
			}
			return;
		}

		Point2D midPoint[] = new Point2D[points.length - 1];
		for (int i = 0; i < midPoint.length; i++) {
			midPoint[i] = new Point2D.Double((points[i].getX() + points[i + 1].getX()) / 2.0, (points[i].getY() + points[i + 1].getY()) / 2.0);
		}

		double distance[] = new double[points.length - 1];
		for (int i = 0; i < distance.length; i++) {
			distance[i] = Point2D.distance(points[i].getX(), points[i].getY(), points[i + 1].getX(),
					points[i + 1].getY());
		}

		double ratio;
		Point2D adjusted[] = new Point2D[points.length - 1];
		// adjusted[i] lies between the two midpoints around point i, split by the neighbouring
		// segment lengths: lengths 3 and 1 give ratio 0.75, and coincident points give 0.
		// adjusted[0] is never set.
		for (int i = 1; i < adjusted.length; i++) {
			if (distance[i - 1] + distance[i] > 0) {
				ratio = distance[i - 1] / (distance[i - 1] + distance[i]);
			} else {
				ratio = 0;
			}
			adjusted[i] = new Point2D.Double(midPoint[i - 1].getX() + ratio * (midPoint[i].getX() - midPoint[i - 1].getX()),
					midPoint[i - 1].getY() + ratio * (midPoint[i].getY() - midPoint[i - 1].getY()));

		}

		controlPoints = new Point2D[points.length][2];

		for (int i = 1; i < controlPoints.length - 1; i++) {
			// Each control is a midpoint shifted so that adjusted[i] lands on points[i], scaled to
			// 0.8 of that offset. Both controls therefore lie on one line through the point, and
			// the curve bends smoothly there.
			controlPoints[i][0] = new Point2D.Double(
					points[i].getX() + (midPoint[i - 1].getX() - adjusted[i].getX()) * 0.8,
					points[i].getY() + (midPoint[i - 1].getY() - adjusted[i].getY()) * 0.8);
			controlPoints[i][1] = new Point2D.Double(points[i].getX() + (midPoint[i].getX() - adjusted[i].getX()) * 0.8,
					points[i].getY() + (midPoint[i].getY() - adjusted[i].getY()) * 0.8);
		}
		controlPoints[0][1] = midPoint[0];
		controlPoints[controlPoints.length - 1][0] = midPoint[midPoint.length - 1];
	}

	public void SetPoints(Point2D points[]) {
		this.points = points;
		calcControlPoints();
	}

	/**
	 * Get a instance of general path from the baseIndex to the topIndex.
	 * 
	 */
	public GeneralPath getInterpolation(int baseIndex, int topIndex) {
		GeneralPath path = new GeneralPath();

		if (points == null) {
			return path;
		}

		// Set the min, max index.
		if (baseIndex < 0) {
			baseIndex = 0;
		}

		// Segment i needs point i + 1, so the last drawable segment is points.length - 2.
		topIndex = topIndex > points.length - 2 ? points.length - 2 : topIndex;

		path.moveTo((float) points[baseIndex].getX(), (float) points[baseIndex].getY());

		// An element can't be drawn as a spline path because a curve is
		// consisted of more than two points.
		if (baseIndex == points.length - 1) {
			return path;
		}
		for (int i = baseIndex; i <= topIndex; i++) {
			double ax = points[i].getX();
			double ay = points[i].getY();
			// Expands the Bézier from points[i] to points[i + 1], with controls
			// controlPoints[i][1] and controlPoints[i + 1][0], into a + b t + c t² + d t³, which
			// the loop below evaluates by Horner's rule.
			double bx = 3 * (controlPoints[i][1].getX() - points[i].getX());
			double by = 3 * (controlPoints[i][1].getY() - points[i].getY());
			double cx = 3 * (points[i].getX() - 2 * controlPoints[i][1].getX() + controlPoints[i + 1][0].getX());
			double cy = 3 * (points[i].getY() - 2 * controlPoints[i][1].getY() + controlPoints[i + 1][0].getY());
			double dx = -points[i].getX() + 3 * controlPoints[i][1].getX() - 3 * controlPoints[i + 1][0].getX()
					+ points[i + 1].getX();
			double dy = -points[i].getY() + 3 * controlPoints[i][1].getY() - 3 * controlPoints[i + 1][0].getY()
					+ points[i + 1].getY();
			int n;

			// Short segments, such as (0,0) to (2,1) with a summed x and y distance of 3, get 5
			// line steps; others get 25.
			if ((int) (Math.abs(points[i].getX() - points[i + 1].getX()) + Math.abs(points[i].getY()
					- points[i + 1].getY())) < 4) {
				n = 5;
			} else {
				n = 25;
			}

			// generate n points of this segment
			for (int t = 1; t <= n; t++) {
				double tt = (double) t / n;
				path.lineTo((float) ((((dx * tt + cx) * tt + bx) * tt + ax)), (float) ((((dy * tt + cy) * tt + by)
						* tt + ay)));
			}
		}

		return path;
	}
}
