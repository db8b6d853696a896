/*
 * Keeps a width and height as doubles with no rounding, read and replaced through the Dimension2D
 * accessors.
 */
package com.tf.drawing;

import com.tf.awt.geom.Dimension2D;

/**
 * A Dimension2D of double precision.
 */
public class Dimension2DDouble extends Dimension2D {

	private double width;
	private double height;

	/**
	 * Leaves both sizes at zero until setSize is called.
	 */
	public Dimension2DDouble() {
	}

	public Dimension2DDouble(double width, double height) {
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

	@Override
	public void setSize(double width, double height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		return "Dimension2DDouble[" + width + "," + height + "]";
	}
}
