/*
 * Holds four optional MarginSide values, one per side, with plain accessors and a clone that
 * copies each side.
 */
package com.tf.write.filter.doc.structure;

/**
 * The four cell margins of a table or a cell; a side not set stays null.
 */
public class Margin implements Cloneable {

	private MarginSide _top;
	private MarginSide _left;
	private MarginSide _bottom;
	private MarginSide _right;

	public MarginSide get_top() {
		return _top;
	}

	public MarginSide get_left() {
		return _left;
	}

	public MarginSide get_bottom() {
		return _bottom;
	}

	public MarginSide get_right() {
		return _right;
	}

	public void set_top(MarginSide side) {
		_top = side;
	}

	public void set_left(MarginSide side) {
		_left = side;
	}

	public void set_bottom(MarginSide side) {
		_bottom = side;
	}

	public void set_right(MarginSide side) {
		_right = side;
	}

	/**
	 * Each side is cloned on its own, so the copy shares no MarginSide object with this one.
	 * Calling setData on a side of the copy leaves the original unchanged, and a null side stays
	 * null.
	 */
	public Margin clone() {
		Margin m = new Margin();
		m._top = _top == null ? null : _top.clone();
		m._left = _left == null ? null : _left.clone();
		m._bottom = _bottom == null ? null : _bottom.clone();
		m._right = _right == null ? null : _right.clone();
		return m;
	}
}
