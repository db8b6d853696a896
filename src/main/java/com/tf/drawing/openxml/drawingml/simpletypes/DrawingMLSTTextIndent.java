/*
 * Wraps one DrawingMLSTCoordinate32, which is null until setValue stores one and getValue returns
 * it.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * Text Indent
 *
 */
public class DrawingMLSTTextIndent {
	/**
	 * Coordinate 32
	 */
	private DrawingMLSTCoordinate32 value = null;

    public DrawingMLSTCoordinate32 getValue() {
        return value;
    }

    public void setValue(DrawingMLSTCoordinate32 value) {
        this.value = value;
    }
}
