package com.tf.write.filter.docx.drawingml.model;

/**
 * DrawingML the sides that text wraps around (wrapText); the constant names are the XML tokens.
 */
public enum DrawingMLSTWrapText {
	bothSides, left, right, largest
}
