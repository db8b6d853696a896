/*
 * Maps the four ST_TileFlipMode strings none, x, y and xy to constants; fromString compares the
 * input exactly against each one and throws IllegalArgumentException, with the input as message,
 * when none matches.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * SimpleType of 'ST_TileFlipMode'
 */
public enum DrawingMLSTTileFlipMode {
	
	none("none"),
	x("x"),
	y("y"),
	xy("xy");
	
	private String name = null;
	
	private DrawingMLSTTileFlipMode(String name) {
		this.name = name;
	}
	
	public static DrawingMLSTTileFlipMode fromString(String in) {
		DrawingMLSTTileFlipMode[] values = values();
		for(DrawingMLSTTileFlipMode value : values) {
			if(value.name.equals(in)) {
				return value;
			}
		}
		throw new IllegalArgumentException(in);
	}
}
