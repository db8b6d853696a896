/*
 * Holds a segment's two endpoints in float or double fields. The shared bounds and outline code
 * reads them only through the abstract getters, so it works the same for both kinds. The outline
 * is a fresh two-segment GeneralPath, and any transform is applied by that path's iterator as each
 * segment is read.
 */
package com.tf.awt.geom;

import com.tf.awt.Rectangle;
import com.tf.awt.Shape;

/**
 * A line segment (the contract of java.awt.geom.Line2D).
 */
public abstract class Line2D implements Shape {

	public static class Float extends Line2D {

		public float x1;
		public float y1;
		public float x2;
		public float y2;

		public Float(Point2D p1, Point2D p2) {
			// The Float constructor goes through setLine, so the coordinates of both points are
			// narrowed to float.
			setLine(p1.getX(), p1.getY(), p2.getX(), p2.getY());
		}

		@Override
		public double getX1() {
			return x1;
		}

		@Override
		public double getY1() {
			return y1;
		}

		@Override
		public double getX2() {
			return x2;
		}

		@Override
		public double getY2() {
			return y2;
		}

		@Override
		public Point2D getP1() {
			return new Point2D.Float(x1, y1);
		}

		@Override
		public Point2D getP2() {
			return new Point2D.Float(x2, y2);
		}

		@Override
		public void setLine(double x1, double y1, double x2, double y2) {
			this.x1 = (float) x1;
			this.y1 = (float) y1;
			this.x2 = (float) x2;
			this.y2 = (float) y2;
		}
	}

	public static class Double extends Line2D {

		public double x1;
		public double y1;
		public double x2;
		public double y2;

		public Double() {
		}

		public Double(double x1, double y1, double x2, double y2) {
			setLine(x1, y1, x2, y2);
		}

		public Double(Point2D p1, Point2D p2) {
			setLine(p1.getX(), p1.getY(), p2.getX(), p2.getY());
		}

		@Override
		public double getX1() {
			return x1;
		}

		@Override
		public double getY1() {
			return y1;
		}

		@Override
		public double getX2() {
			return x2;
		}

		@Override
		public double getY2() {
			return y2;
		}

		@Override
		public Point2D getP1() {
			return new Point2D.Double(x1, y1);
		}

		@Override
		public Point2D getP2() {
			return new Point2D.Double(x2, y2);
		}

		@Override
		public void setLine(double x1, double y1, double x2, double y2) {
			this.x1 = x1;
			this.y1 = y1;
			this.x2 = x2;
			this.y2 = y2;
		}
	}

	protected Line2D() {
	}

	public abstract double getX1();

	public abstract double getY1();

	public abstract double getX2();

	public abstract double getY2();

	/**
	 * A new point at the start; changing it leaves the line as it is.
	 */
	public abstract Point2D getP1();

	/**
	 * A new point at the end; changing it leaves the line as it is.
	 */
	public abstract Point2D getP2();

	public abstract void setLine(double x1, double y1, double x2, double y2);

	@Override
	public Rectangle2D getBounds2D() {
		// Taking min for the corner and absolute differences for the size orders the endpoints.
		// For example, (5, 2) to (1, 4) gives x 1, y 2, width 4, height 2. A horizontal or
		// vertical line gives a size of zero, which Rectangle2D counts as empty.
		double x = Math.min(getX1(), getX2());
		double y = Math.min(getY1(), getY2());
		return new Rectangle2D.Double(x, y, Math.abs(getX2() - getX1()), Math.abs(getY2() - getY1()));
	}

	@Override
	public Rectangle getBounds() {
		// The rectangle floors its corner and ceils its far edge. For example, (0.5, 0.5) to (2.2,
		// 1) gives the integer box 0, 0, 3, 1.
		return getBounds2D().getBounds();
	}

	/**
	 * The outline: a move to the start and a line to the end.
	 */
	@Override
	public PathIterator getPathIterator(AffineTransform at) {
		GeneralPath path = new GeneralPath();
		// The move must come first, because GeneralPath.lineTo throws IllegalStateException on a
		// path with no segments.
		path.moveTo(getX1(), getY1());
		path.lineTo(getX2(), getY2());
		return path.getPathIterator(at);
	}
}
