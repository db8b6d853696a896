/*
 * A mutable float rectangle in logical units, made from another MFRectF or from an integer MFRect.
 * Records such as EMREllipse and EMRExcludeClipRect read their boxes into it.
 */
package com.tf.common.imageutil.mf.data;

/**
 * A rectangle of a metafile in logical units, with float edges.
 */
public class MFRectF {

	public float left;
	public float top;
	public float right;
	public float bottom;

	public MFRectF() {
	}

	public MFRectF(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public MFRectF(MFRectF r) {
		this(r.left, r.top, r.right, r.bottom);
	}

	public MFRectF(MFRect r) {
		this(r.left, r.top, r.right, r.bottom);
	}

	public float width() {
		return right - left;
	}

	public float height() {
		return bottom - top;
	}

	/**
	 * With unsorted edges, width() and height() come out negative and isEmpty reports the box as
	 * empty. For example, left 10 and right 2 give width -8; after sort the box runs from 2 to 10
	 * with width 8.
	 */
	public boolean isEmpty() {
		return left >= right || top >= bottom;
	}

	public void set(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public void offset(float dx, float dy) {
		left += dx;
		right += dx;
		top += dy;
		bottom += dy;
	}

	/** swaps the edges so that left <= right and top <= bottom */
	public void sort() {
		if (left > right) {
			float t = left;
			left = right;
			right = t;
		}
		if (top > bottom) {
			float t = top;
			top = bottom;
			bottom = t;
		}
	}

	@Override
	public String toString() {
		return "MFRectF(" + left + ", " + top + " - " + right + ", " + bottom + ")";
	}
}
