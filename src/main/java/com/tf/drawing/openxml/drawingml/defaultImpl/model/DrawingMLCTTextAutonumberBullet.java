/*
 * Stores the two attributes of an auto-numbered bullet, a numbering scheme and a start number.
 * Both are passed through unchanged, with no check that the scheme and start value fit together.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextAutonumberScheme;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextBulletStartAtNum;

public class DrawingMLCTTextAutonumberBullet extends
		DrawingMLObject {

	/**
	 * Null means the attribute was never set; the getters return that null rather than a default.
	 */
	private DrawingMLSTTextAutonumberScheme type = null;
	private DrawingMLSTTextBulletStartAtNum startAt = null;

	public DrawingMLSTTextBulletStartAtNum getStartAt() {
		return startAt;
	}

	public DrawingMLSTTextAutonumberScheme getType() {
		return type;
	}

	public void setStartAt(DrawingMLSTTextBulletStartAtNum startAt) {
		this.startAt = startAt;
	}

	public void setType(DrawingMLSTTextAutonumberScheme type) {
		this.type = type;
	}
}
