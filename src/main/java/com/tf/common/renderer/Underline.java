/*
 * Pairs an underline type code with its color, both fixed at construction.
 */
package com.tf.common.renderer;

/**
 * Underline type and color.
 */
public class Underline {

	private int mType;
	private int mColor;

	public Underline(int type, int color) {
		mType = type;
		mColor = color;
	}

	public int getColor() {
		return mColor;
	}

	public int getType() {
		return mType;
	}
}
