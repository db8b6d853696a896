/*
 * Stores one packed colour int. The three-argument constructor builds it with full alpha, the
 * shared constants are white, black and three opaque greys, and toString prints eight upper-case
 * hex digits.
 */
package com.tf.common.imageutil.mf.data;

/**
 * Color held as a single ARGB int value.
 */
public class MFColor {

	private int value;

	public MFColor(int argb) {
		this.value = argb;
	}
	
	/**
	 * Components are not masked, so each must be 0 to 255; (255, 128, 0) packs to 0xFFFF8000.
	 */
	public MFColor(int red, int green, int blue) {
		this.value = 0xff000000 | (red<<16) | (green<<8 ) | blue;
	}	
	/**
	 * Returns ARGB value in int 
	 */
	public int argb() {
		return value;
	}

	@Override
	public String toString() {
		return String.format("#%08X", value);
	}
	public static final MFColor white = new MFColor(0xffffffff);
	public static final MFColor black = new MFColor(0xff000000);
	public static final MFColor gray = new MFColor(0xff888888);
	public static final MFColor lightGray = new MFColor(0xffcccccc);
	public static final MFColor darkGray = new MFColor(0xff444444);
}
