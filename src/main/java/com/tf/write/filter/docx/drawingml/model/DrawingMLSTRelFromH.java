package com.tf.write.filter.docx.drawingml.model;

/**
 * DrawingML the base of a horizontal position (wp:positionH relativeFrom); the constant names are the XML tokens.
 */
public enum DrawingMLSTRelFromH {
	margin, page, column, character, leftMargin, rightMargin, insideMargin, outsideMargin
}
