/*
 * Wraps one DrawingMLSTPercentage, which is null until setValue stores one and getValue returns
 * it.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * Text Spacing in Percent
 *
 */
public class DrawingMLSTTextSpacingPercent {
	/**
	 * Percentage
	 */
	private DrawingMLSTPercentage value = null;

    public DrawingMLSTPercentage getValue() {
        return value;
    }

    public void setValue(DrawingMLSTPercentage value) {
        this.value = value;
    }
}
