package com.tf.awt;

import com.tf.awt.geom.Dimension2D;

/**
 * A width and a height in integers (the contract of java.awt.Dimension).
 */
public class Dimension extends Dimension2D {

	public int width;
	public int height;

	public Dimension() {
	}

	public Dimension(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public double getWidth() {
		return width;
	}

	@Override
	public double getHeight() {
		return height;
	}

	/**
	 * Rounds the size up to integers.
	 */
	@Override
	public void setSize(double width, double height) {
		this.width = (int) Math.ceil(width);
		this.height = (int) Math.ceil(height);
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Dimension) {
			Dimension d = (Dimension) obj;
			return width == d.width && height == d.height;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return width * 31 + height;
	}
}
