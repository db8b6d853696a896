/*
 * Pairs a script name, held as a plain string, with the typeface for it, held in its simple-type
 * object; both fields start null and change only through their setters.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTTextTypeface;

/**
 * CT_SupplementalFont of DrawingML.
 */
public class DrawingMLCTSupplementalFont extends DrawingMLObject {

	private String script = null;

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	private DrawingMLSTTextTypeface typeface = null;

	public DrawingMLSTTextTypeface getTypeface() {
		return typeface;
	}

	public void setTypeface(DrawingMLSTTextTypeface typeface) {
		this.typeface = typeface;
	}
}
