package com.tf.write.filter.docx.drawingml.model;

/**
 * DrawingML the base of a vertical position (wp:positionV relativeFrom); the constant names are the XML tokens.
 */
public enum DrawingMLSTRelFromV {
	margin, page, paragraph, line, topMargin, bottomMargin, insideMargin, outsideMargin
}
