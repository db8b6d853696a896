/*
 * Models a line break that carries only character properties; getRPr returns null when no
 * properties were set.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTTextLineBreak extends
		DrawingMLObject {

	private DrawingMLCTTextCharacterProperties rPr = null;

	public DrawingMLCTTextCharacterProperties getRPr() {
		return rPr;
	}

	public void setRPr(DrawingMLCTTextCharacterProperties rPr) {
		this.rPr = rPr;
	}
}
