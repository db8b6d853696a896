package com.tf.common.imageutil.mf.data;

/**
 * A point of a metafile in logical units, with float coordinates.
 */
public class MFPointF {

	public float x;
	public float y;

	public MFPointF() {
	}

	public MFPointF(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public MFPointF(MFPointF p) {
		this(p.x, p.y);
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		return "MFPointF(" + x + ", " + y + ")";
	}
}
