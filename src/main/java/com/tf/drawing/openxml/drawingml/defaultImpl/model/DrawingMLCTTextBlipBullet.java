/*
 * Wraps a single blip reference used as a picture bullet; getBlip returns null until setBlip has
 * been called.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTTextBlipBullet extends
		DrawingMLObject {

	private DrawingMLCTBlip blip = null;

	public DrawingMLCTBlip getBlip() {
		return blip;
	}

	public void setBlip(DrawingMLCTBlip blip) {
		this.blip = blip;
	}
}
