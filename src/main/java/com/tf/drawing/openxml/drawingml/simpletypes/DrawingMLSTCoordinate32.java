/*
 * Holds a coordinate as a nullable Integer and converts it to twips.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

import com.tf.drawing.openxml.vml.im.CSS2UnitValue;

/**
 * ST_Coordinate32: a 32-bit coordinate in EMU.
 */
public class DrawingMLSTCoordinate32 {

	private Integer value = null;

	public Integer getValue() {
		return value;
	}

	/**
	 * Hands the value as decimal text to CSS2UnitValue.twip with EMU as the unit; a null value
	 * throws NullPointerException on unboxing.
	 */
	public float getValueInTwip() {
		return CSS2UnitValue.twip(Integer.toString(value.intValue()), CSS2UnitValue.Unit.emu);
	}

	public void setValue(Integer value) {
		this.value = value;
	}
}
