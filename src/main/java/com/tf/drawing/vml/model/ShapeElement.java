package com.tf.drawing.vml.model;

/**
 * A child element of a VML shape (fill, stroke, shadow, image data, text path).
 */
public interface ShapeElement {

	/** @return the element's XML, or null when it has nothing to write */
	String toVml();
}
