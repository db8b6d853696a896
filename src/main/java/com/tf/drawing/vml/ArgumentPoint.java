package com.tf.drawing.vml;

import com.tf.drawing.Argument;
import com.tf.drawing.IShape;

/**
 * A point whose coordinates are path arguments (constants, adjust values or formula results).
 */
public class ArgumentPoint implements Cloneable {

	private Argument x;
	private Argument y;

	public ArgumentPoint(Argument x, Argument y) {
		this.x = x;
		this.y = y;
	}

	public ArgumentPoint(int x, int y) {
		this(new Argument(x), new Argument(y));
	}

	/** @param x a VML argument such as "10800", "@3" or "#0" */
	public ArgumentPoint(String x, String y) {
		this(Argument.create(x.trim()), Argument.create(y.trim()));
	}

	public Argument getX() {
		return x;
	}

	public Argument getY() {
		return y;
	}

	public void setX(Argument x) {
		this.x = x;
	}

	public void setY(Argument y) {
		this.y = y;
	}

	public double getRealX(IShape shape) {
		return x.getRealValue(shape);
	}

	public double getRealY(IShape shape) {
		return y.getRealValue(shape);
	}

	@Override
	public Object clone() {
		return new ArgumentPoint(x, y);
	}

	@Override
	public String toString() {
		return x + "," + y;
	}
}
