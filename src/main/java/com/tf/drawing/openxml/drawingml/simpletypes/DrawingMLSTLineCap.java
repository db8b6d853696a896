/*
 * Three line cap values; fromString returns the exact-text match or throws
 * IllegalArgumentException holding the rejected input.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTLineCap {

	rnd("rnd"), sq("sq"), flat("flat"),;

	private String name = null;

	private DrawingMLSTLineCap(String name) {
		this.name = name;
	}

	public static DrawingMLSTLineCap fromString(String str) {
		for (DrawingMLSTLineCap type : values()) {
			if (type.name.equals(str)) return type;
		}

		throw new IllegalArgumentException(str);
	}

}
