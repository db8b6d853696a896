/*
 * Holds a bullet size given as a font size in points; the class only takes a value through setVal.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextFontSize;

public class DrawingMLCTTextBulletSizePoint extends
		DrawingMLObject {

	private DrawingMLSTTextFontSize val;

	public void setVal(DrawingMLSTTextFontSize val) {
		this.val = val;
	}
}
