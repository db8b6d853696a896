/*
 * Twelve bevel preset values; fromString scans values() and returns the constant whose stored name
 * equals the text exactly, so "Circle" or null fails with IllegalArgumentException carrying the
 * input.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public enum DrawingMLSTBevelPresetType {

	relaxedInset("relaxedInset"),
	circle("circle"),
	slope("slope"),
	cross("cross"),
	angle("angle"),
	softRound("softRound"),
	convex("convex"),
	coolSlant("coolSlant"),
	divot("divot"),
	riblet("riblet"),
	hardEdge("hardEdge"),
	artDeco("artDeco"),   ;

	private String name = null;

	private DrawingMLSTBevelPresetType(String name) {
		this.name = name;
	}

	public static DrawingMLSTBevelPresetType fromString(String str) {
		for(DrawingMLSTBevelPresetType type : values()) {
			if(type.name.equals(str)) return type;
		}

		throw new IllegalArgumentException(str);
	}


}
