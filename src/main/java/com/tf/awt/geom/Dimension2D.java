package com.tf.awt.geom;

/**
 * A width and a height in double values (the contract of java.awt.geom.Dimension2D).
 */
public abstract class Dimension2D {

	protected Dimension2D() {
	}

	public abstract double getWidth();

	public abstract double getHeight();

	public abstract void setSize(double width, double height);
}
