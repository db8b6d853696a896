package com.tf.drawing.color.operations;

/**
 * One step of a DrawingML color transform, applied in place to a color with components in 0..1.
 */
public interface IColorOperation extends Cloneable {

	void apply(RatioColor color);

	IColorOperation clone();
}
