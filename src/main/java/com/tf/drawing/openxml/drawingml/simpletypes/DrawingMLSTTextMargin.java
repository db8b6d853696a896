/*
 * Wraps one DrawingMLSTCoordinate32. It starts as null, and getValue returns what setValue last
 * stored.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * Text Margin Specification
 *
 */
public class DrawingMLSTTextMargin {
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
