/*
 * Describes one text font: a typeface, a panose value, and pitch family and charset bytes. Only
 * the typeface and pitch family have getters; all four values are stored without checks.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPanose;
import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTypeface;

public class DrawingMLCTTextFont extends
		DrawingMLObject {
	private DrawingMLSTTextTypeface typeface = null;
	private DrawingMLSTPanose panose = null;
	/**
	 * pitchFamily and charset are Byte wrappers, so null means not given. Java bytes are signed,
	 * so a stored value above 127 reads back as negative unless masked with & 0xFF.
	 */
	private Byte pitchFamily = null;
	private Byte charset = null;

	public Byte getPitchFamily() {
		return pitchFamily;
	}

	public DrawingMLSTTextTypeface getTypeface() {
		return typeface;
	}

	public void setCharset(Byte charset) {
		this.charset = charset;
	}

	public void setPanose(DrawingMLSTPanose panose) {
		this.panose = panose;
	}

	public void setPitchFamily(Byte pitchFamily) {
		this.pitchFamily = pitchFamily;
	}

	public void setTypeface(DrawingMLSTTextTypeface typeface) {
		this.typeface = typeface;
	}
}
