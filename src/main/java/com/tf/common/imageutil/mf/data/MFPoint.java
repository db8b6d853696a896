/*
 * An integer point compared by value: equals and hashCode both use x and y, so (2, 3) hashes to 2
 * * 31 + 3 = 65.
 */
package com.tf.common.imageutil.mf.data;

/**
 * An integer point of a metafile (POINTL).
 */
public class MFPoint {

	public int x;
	public int y;

	public MFPoint() {
	}

	public MFPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MFPoint && ((MFPoint) o).x == x && ((MFPoint) o).y == y;
	}

	@Override
	public int hashCode() {
		return x * 31 + y;
	}

	@Override
	public String toString() {
		return "MFPoint(" + x + ", " + y + ")";
	}
}
