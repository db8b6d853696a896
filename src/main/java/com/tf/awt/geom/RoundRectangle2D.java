package com.tf.awt.geom;

/**
 * A rectangle with rounded corners, each corner a quarter of an ellipse of arcWidth by arcHeight (the contract of
 * java.awt.geom.RoundRectangle2D).
 */
public abstract class RoundRectangle2D extends RectangularShape {

	public static class Double extends RoundRectangle2D {

		public double x;
		public double y;
		public double width;
		public double height;
		public double arcwidth;
		public double archeight;

		public Double(double x, double y, double w, double h, double arcw, double arch) {
			this.x = x;
			this.y = y;
			this.width = w;
			this.height = h;
			this.arcwidth = arcw;
			this.archeight = arch;
		}

		@Override
		public double getX() {
			return x;
		}

		@Override
		public double getY() {
			return y;
		}

		@Override
		public double getWidth() {
			return width;
		}

		@Override
		public double getHeight() {
			return height;
		}

		@Override
		public double getArcWidth() {
			return arcwidth;
		}

		@Override
		public double getArcHeight() {
			return archeight;
		}

		@Override
		public boolean isEmpty() {
			return width <= 0 || height <= 0;
		}

		@Override
		public void setFrame(double x, double y, double w, double h) {
			this.x = x;
			this.y = y;
			this.width = w;
			this.height = h;
		}

		@Override
		public Rectangle2D getBounds2D() {
			return new Rectangle2D.Double(x, y, width, height);
		}
	}

	protected RoundRectangle2D() {
	}

	public abstract double getArcWidth();

	public abstract double getArcHeight();

	private double radiusX() {
		return Math.min(Math.abs(getWidth()), Math.abs(getArcWidth())) / 2.0;
	}

	private double radiusY() {
		return Math.min(Math.abs(getHeight()), Math.abs(getArcHeight())) / 2.0;
	}

	/**
	 * The outline: clockwise on screen from the top edge, a line along each edge and a curve round each corner.
	 */
	@Override
	public PathIterator getPathIterator(AffineTransform at) {
		double x0 = getX();
		double y0 = getY();
		double x1 = x0 + getWidth();
		double y1 = y0 + getHeight();
		double rx = radiusX();
		double ry = radiusY();
		GeneralPath path = new GeneralPath();
		path.moveTo(x0 + rx, y0);
		path.lineTo(x1 - rx, y0);
		corner(path, x1 - rx, y0 + ry, rx, ry, 90);
		path.lineTo(x1, y1 - ry);
		corner(path, x1 - rx, y1 - ry, rx, ry, 0);
		path.lineTo(x0 + rx, y1);
		corner(path, x0 + rx, y1 - ry, rx, ry, 270);
		path.lineTo(x0, y0 + ry);
		corner(path, x0 + rx, y0 + ry, rx, ry, 180);
		path.closePath();
		return path.getPathIterator(at);
	}

	/**
	 * Adds the clockwise quarter of the corner ellipse that starts at the given angle.
	 */
	private static void corner(GeneralPath path, double cx, double cy, double rx, double ry, double start) {
		Arc2D.appendArc(path, cx, cy, rx, ry, start, -90, false);
	}
}
