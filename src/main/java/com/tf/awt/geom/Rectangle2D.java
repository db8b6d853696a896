package com.tf.awt.geom;

/**
 * A rectangle in double coordinates (the contract of java.awt.geom.Rectangle2D). A rectangle with a width or
 * height of zero or less is empty.
 */
public abstract class Rectangle2D extends RectangularShape {

	public static class Double extends Rectangle2D {

		public double x;
		public double y;
		public double width;
		public double height;

		public Double() {
		}

		public Double(double x, double y, double w, double h) {
			setRect(x, y, w, h);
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
		public void setRect(double x, double y, double w, double h) {
			this.x = x;
			this.y = y;
			this.width = w;
			this.height = h;
		}
	}

	protected Rectangle2D() {
	}

	public abstract void setRect(double x, double y, double w, double h);

	public void setRect(Rectangle2D r) {
		setRect(r.getX(), r.getY(), r.getWidth(), r.getHeight());
	}

	@Override
	public void setFrame(double x, double y, double w, double h) {
		setRect(x, y, w, h);
	}

	@Override
	public Rectangle2D getBounds2D() {
		return (Rectangle2D) clone();
	}

	/**
	 * Whether the interiors overlap; never for an empty rectangle.
	 */
	public boolean intersects(double x, double y, double w, double h) {
		if (isEmpty() || w <= 0 || h <= 0) {
			return false;
		}
		double x0 = getX();
		double y0 = getY();
		return x + w > x0 && y + h > y0 && x < x0 + getWidth() && y < y0 + getHeight();
	}

	/**
	 * Whether r lies wholly inside this rectangle (edges may touch); never for an empty rectangle.
	 */
	public boolean contains(Rectangle2D r) {
		double x = r.getX();
		double y = r.getY();
		double w = r.getWidth();
		double h = r.getHeight();
		if (isEmpty() || w <= 0 || h <= 0) {
			return false;
		}
		double x0 = getX();
		double y0 = getY();
		return x >= x0 && y >= y0 && x + w <= x0 + getWidth() && y + h <= y0 + getHeight();
	}

	/**
	 * Grows this rectangle to the smallest one that holds both.
	 */
	public void add(Rectangle2D r) {
		double x1 = Math.min(getX(), r.getX());
		double x2 = Math.max(getMaxX(), r.getMaxX());
		double y1 = Math.min(getY(), r.getY());
		double y2 = Math.max(getMaxY(), r.getMaxY());
		setRect(x1, y1, x2 - x1, y2 - y1);
	}

	/**
	 * The outline: a move to the top left corner, four lines round the rectangle back to it, and a close.
	 */
	@Override
	public PathIterator getPathIterator(AffineTransform at) {
		double x = getX();
		double y = getY();
		double w = getWidth();
		double h = getHeight();
		GeneralPath path = new GeneralPath();
		path.moveTo(x, y);
		path.lineTo(x + w, y);
		path.lineTo(x + w, y + h);
		path.lineTo(x, y + h);
		path.lineTo(x, y);
		path.closePath();
		return path.getPathIterator(at);
	}

	@Override
	public int hashCode() {
		long bits = java.lang.Double.doubleToLongBits(getX());
		bits += java.lang.Double.doubleToLongBits(getY()) * 37;
		bits += java.lang.Double.doubleToLongBits(getWidth()) * 43;
		bits += java.lang.Double.doubleToLongBits(getHeight()) * 47;
		return (((int) bits) ^ ((int) (bits >> 32)));
	}

	/**
	 * Rectangles of any kind are equal when their location and size are.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == this) {
			return true;
		}
		if (obj instanceof Rectangle2D) {
			Rectangle2D r = (Rectangle2D) obj;
			return getX() == r.getX() && getY() == r.getY() && getWidth() == r.getWidth()
					&& getHeight() == r.getHeight();
		}
		return false;
	}
}
