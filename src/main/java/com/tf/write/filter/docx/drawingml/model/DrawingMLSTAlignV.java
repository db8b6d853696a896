package com.tf.write.filter.docx.drawingml.model;

/**
 * DrawingML a vertical alignment relative to the base (wp:align in wp:positionV); the constant names are the XML tokens.
 */
public enum DrawingMLSTAlignV {
	top, bottom, center, inside, outside
}
