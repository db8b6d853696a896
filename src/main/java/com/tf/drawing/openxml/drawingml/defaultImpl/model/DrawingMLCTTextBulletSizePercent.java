/*
 * Holds a bullet size given as a percentage; val is null until setVal runs, and getVal returns it
 * as stored.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextBulletSizePercent;

public class DrawingMLCTTextBulletSizePercent extends
		DrawingMLObject {

	private DrawingMLSTTextBulletSizePercent val = null;

	public DrawingMLSTTextBulletSizePercent getVal() {
		return val;
	}

	public void setVal(DrawingMLSTTextBulletSizePercent val) {
		this.val = val;
	}
}
