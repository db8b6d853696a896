package com.tf.common.imageutil.mf.data;

/**
 * A size of a metafile (SIZEL): width and height.
 */
public class Dim {

	public int width;
	public int height;

	public Dim() {
	}

	public Dim(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return "Dim(" + width + " x " + height + ")";
	}
}
