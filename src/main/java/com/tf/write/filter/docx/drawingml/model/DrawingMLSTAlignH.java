package com.tf.write.filter.docx.drawingml.model;

/**
 * DrawingML a horizontal alignment relative to the base (wp:align in wp:positionH); the constant names are the XML tokens.
 */
public enum DrawingMLSTAlignH {
	left, right, center, inside, outside
}
