/*
 * Holds the character used as a bullet, stored as a String with no length check.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

public class DrawingMLCTTextCharBullet extends
		DrawingMLObject {

	private String _char = null;

	public String getChar() {
		return _char;
	}

	public void setChar(String _char) {
		this._char = _char;
	}
}
