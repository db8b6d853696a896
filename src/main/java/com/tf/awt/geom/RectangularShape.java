package com.tf.awt.geom;

import com.tf.awt.Rectangle;
import com.tf.awt.Shape;

/**
 * Base of the shapes whose geometry is given by a framing rectangle (the contract of
 * java.awt.geom.RectangularShape).
 */
public abstract class RectangularShape implements Shape, Cloneable {

	protected RectangularShape() {
	}

	public abstract double getX();

	public abstract double getY();

	public abstract double getWidth();

	public abstract double getHeight();

	public abstract boolean isEmpty();

	public abstract void setFrame(double x, double y, double w, double h);

	public double getMinY() {
		return getY();
	}

	public double getMaxX() {
		return getX() + getWidth();
	}

	public double getMaxY() {
		return getY() + getHeight();
	}

	public double getCenterX() {
		return getX() + getWidth() / 2.0;
	}

	public double getCenterY() {
		return getY() + getHeight() / 2.0;
	}

	public void setFrame(Rectangle2D r) {
		setFrame(r.getX(), r.getY(), r.getWidth(), r.getHeight());
	}

	/**
	 * The smallest integer rectangle that holds the frame; an empty one for a negative size.
	 */
	@Override
	public Rectangle getBounds() {
		double w = getWidth();
		double h = getHeight();
		if (w < 0 || h < 0) {
			return new Rectangle();
		}
		double x1 = Math.floor(getX());
		double y1 = Math.floor(getY());
		double x2 = Math.ceil(getX() + w);
		double y2 = Math.ceil(getY() + h);
		return new Rectangle((int) x1, (int) y1, (int) (x2 - x1), (int) (y2 - y1));
	}

	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e);
		}
	}
}
