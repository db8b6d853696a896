package com.tf.awt;

/**
 * The widths of the four borders of a box (the contract of java.awt.Insets).
 */
public class Insets {

	public int top;
	public int left;
	public int bottom;
	public int right;

	public Insets(int top, int left, int bottom, int right) {
		this.top = top;
		this.left = left;
		this.bottom = bottom;
		this.right = right;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof Insets) {
			Insets i = (Insets) obj;
			return top == i.top && left == i.left && bottom == i.bottom && right == i.right;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return ((top * 31 + left) * 31 + bottom) * 31 + right;
	}
}
