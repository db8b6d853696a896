/*
 * An immutable tab stop whose alignment is one of the four ALIGN constants, left when none is
 * given.
 */
package com.tf.show.text;

/**
 * A tab position with its alignment.
 */
public class TabStop {

	public static final int ALIGN_LEFT = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_RIGHT = 2;
	public static final int ALIGN_DECIMAL = 3;

	private final float position;
	private final int alignment;

	public TabStop(float pos) {
		this(pos, ALIGN_LEFT);
	}

	public TabStop(float pos, int align) {
		position = pos;
		alignment = align;
	}

	public float getPosition() {
		return position;
	}

	public int getAlignment() {
		return alignment;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof TabStop))
			return false;
		TabStop o = (TabStop) other;
		// Positions compare exactly, so two stops are equal only at the very same float and
		// alignment.
		return position == o.position && alignment == o.alignment;
	}

	@Override
	public int hashCode() {
		// Hashes the bit pattern of the position, weighted by 31, plus the alignment.
		return Float.floatToIntBits(position) * 31 + alignment;
	}

	@Override
	public String toString() {
		return "tab @" + position + " align " + alignment;
	}
}
