/*
 * Holds one DrawingMLSTAngle, replaced on each setValue call.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

public class DrawingMLSTFOVAngle {

	private DrawingMLSTAngle value = null;

	public void setValue(DrawingMLSTAngle value) {
		this.value = value;
	}
}
