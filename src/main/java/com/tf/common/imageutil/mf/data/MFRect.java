/*
 * A mutable integer rectangle given by its four edges, with value equality and size helpers.
 * MFRectF can be built from it to carry integer bounds over as floats.
 */
package com.tf.common.imageutil.mf.data;

/**
 * An integer rectangle of a metafile (RECTL): left, top, right and bottom edges.
 */
public class MFRect {

	public int left;
	public int top;
	public int right;
	public int bottom;

	public MFRect() {
	}

	public MFRect(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public MFRect(MFRect r) {
		this(r.left, r.top, r.right, r.bottom);
	}

	public int width() {
		return right - left;
	}

	public int height() {
		return bottom - top;
	}

	/**
	 * A zero or negative width or height counts as empty; for example, left 5 and right 5 give
	 * width 0, so isEmpty is true.
	 */
	public boolean isEmpty() {
		return left >= right || top >= bottom;
	}

	public void set(int left, int top, int right, int bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public void offset(int dx, int dy) {
		left += dx;
		right += dx;
		top += dy;
		bottom += dy;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MFRect))
			return false;
		MFRect r = (MFRect) o;
		return r.left == left && r.top == top && r.right == right && r.bottom == bottom;
	}

	@Override
	public int hashCode() {
		// Folds the four edges together in order, so equal rectangles always hash alike.
		return ((left * 31 + top) * 31 + right) * 31 + bottom;
	}

	@Override
	public String toString() {
		return "MFRect(" + left + ", " + top + " - " + right + ", " + bottom + ")";
	}
}
