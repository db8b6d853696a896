/*
 * Wraps one DrawingMLSTPercentage. It starts as null, and getValue returns whatever setValue last
 * stored, including null.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * Text Bullet Size Specification
 *
 */
public class DrawingMLSTTextBulletSizePercent {
	/**
	 * Percent Value
	 */
	private DrawingMLSTPercentage value = null;

    public DrawingMLSTPercentage getValue() {
        return value;
    }

    public void setValue(DrawingMLSTPercentage value) {
        this.value = value;
    }
}
