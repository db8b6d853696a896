package com.tf.awt;

import com.tf.awt.geom.Rectangle2D;

/**
 * A rectangle in integer coordinates (the contract of java.awt.Rectangle). A rectangle with a negative width or
 * height does not exist; one with a zero width or height is empty.
 */
public class Rectangle extends Rectangle2D implements Shape {

	public int x;
	public int y;
	public int width;
	public int height;

	public Rectangle() {
	}

	public Rectangle(Rectangle r) {
		this(r.x, r.y, r.width, r.height);
	}

	public Rectangle(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Rectangle(int width, int height) {
		this(0, 0, width, height);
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
	public Rectangle getBounds() {
		return new Rectangle(x, y, width, height);
	}

	@Override
	public Rectangle2D getBounds2D() {
		return new Rectangle(x, y, width, height);
	}

	public void setBounds(Rectangle r) {
		setBounds(r.x, r.y, r.width, r.height);
	}

	public void setBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Takes the smallest integer rectangle that holds the given one.
	 */
	@Override
	public void setRect(double x, double y, double width, double height) {
		double x1 = Math.floor(x);
		double y1 = Math.floor(y);
		double x2 = Math.ceil(x + width);
		double y2 = Math.ceil(y + height);
		setBounds(clip(x1), clip(y1), clip(x2 - x1), clip(y2 - y1));
	}

	private static int clip(double v) {
		if (v <= Integer.MIN_VALUE) {
			return Integer.MIN_VALUE;
		}
		if (v >= Integer.MAX_VALUE) {
			return Integer.MAX_VALUE;
		}
		return (int) v;
	}

	public Point getLocation() {
		return new Point(x, y);
	}

	public void setLocation(Point p) {
		setLocation(p.x, p.y);
	}

	public void setLocation(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Dimension getSize() {
		return new Dimension(width, height);
	}

	public void setSize(Dimension d) {
		setSize(d.width, d.height);
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	/**
	 * Whether the two rectangles share an interior point; never for an empty one.
	 */
	public boolean intersects(Rectangle r) {
		if (width <= 0 || height <= 0 || r.width <= 0 || r.height <= 0) {
			return false;
		}
		return (long) r.x + r.width > x && (long) r.y + r.height > y && (long) x + width > r.x
				&& (long) y + height > r.y;
	}

	/**
	 * Grows this rectangle to the smallest one that holds both. A rectangle that does not exist adds nothing, and
	 * one added to a rectangle that does not exist replaces it.
	 */
	public void add(Rectangle r) {
		if (r.width < 0 || r.height < 0) {
			return;
		}
		if (width < 0 || height < 0) {
			setBounds(r);
			return;
		}
		long x1 = Math.min(x, r.x);
		long y1 = Math.min(y, r.y);
		long x2 = Math.max((long) x + width, (long) r.x + r.width);
		long y2 = Math.max((long) y + height, (long) r.y + r.height);
		setBounds((int) x1, (int) y1, clip(x2 - x1), clip(y2 - y1));
	}

	@Override
	public boolean isEmpty() {
		return width <= 0 || height <= 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Rectangle) {
			Rectangle r = (Rectangle) obj;
			return x == r.x && y == r.y && width == r.width && height == r.height;
		}
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public String toString() {
		return getClass().getName() + "[x=" + x + ",y=" + y + ",width=" + width + ",height=" + height + "]";
	}
}
