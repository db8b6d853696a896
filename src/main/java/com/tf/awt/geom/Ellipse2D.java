/*
 * Stores an ellipse's framing rectangle in float or double fields and builds its outline by
 * passing the frame's centre and half-sizes to Arc2D.appendArc with a full 360-degree sweep. The
 * Float and Double classes differ only in the precision of their fields. In Float, setFrame
 * narrows its double arguments to float. Both return the frame itself as the bounds.
 */
package com.tf.awt.geom;

/**
 * The ellipse in a framing rectangle (the contract of java.awt.geom.Ellipse2D).
 */
public abstract class Ellipse2D extends RectangularShape {

	public static class Float extends Ellipse2D {

		public float x;
		public float y;
		public float width;
		public float height;

		public Float() {
		}

		public Float(float x, float y, float w, float h) {
			this.x = x;
			this.y = y;
			this.width = w;
			this.height = h;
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
		public boolean isEmpty() {
			return width <= 0 || height <= 0;
		}

		@Override
		public void setFrame(double x, double y, double w, double h) {
			// The casts round values to float precision, so getX and the other getters return the
			// rounded values afterwards.
			this.x = (float) x;
			this.y = (float) y;
			this.width = (float) w;
			this.height = (float) h;
		}

		/**
		 * The box is the frame as given, not computed from the curve, so a zero or negative width
		 * carries straight into the result.
		 */
		@Override
		public Rectangle2D getBounds2D() {
			return new Rectangle2D.Double(x, y, width, height);
		}
	}

	public static class Double extends Ellipse2D {

		public double x;
		public double y;
		public double width;
		public double height;

		public Double() {
		}

		public Double(double x, double y, double w, double h) {
			this.x = x;
			this.y = y;
			this.width = w;
			this.height = h;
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

	protected Ellipse2D() {
	}

	/**
	 * The outline: four cubic curves counterclockwise from the rightmost point, closed.
	 */
	@Override
	public PathIterator getPathIterator(AffineTransform at) {
		GeneralPath path = new GeneralPath();
		// An extent of 360 gives ceil(360 / 90 - 1e-9) = 4 curves of 90 degrees each, starting at
		// the rightmost point (cx + rx, cy) and turning toward the top, because appendArc
		// subtracts the sine from cy.
		Arc2D.appendArc(path, getCenterX(), getCenterY(), getWidth() / 2.0, getHeight() / 2.0, 0, 360, true);
		// The fourth curve ends back at the start point, up to rounding, so the close only marks
		// the subpath as closed.
		path.closePath();
		return path.getPathIterator(at);
	}
}
