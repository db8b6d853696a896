/*
 * Wraps the val attribute of a preset dash in its simple-type object; the field starts null and
 * setVal stores whatever it gets, null included.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.simpletypes.DrawingMLSTPresetLineDashVal;

/**
 * CT_PresetLineDashProperties of DrawingML.
 */
public class DrawingMLCTPresetLineDashProperties extends DrawingMLObject {

	private DrawingMLSTPresetLineDashVal val = null;

	public DrawingMLSTPresetLineDashVal getVal() {
		return val;
	}

	public void setVal(DrawingMLSTPresetLineDashVal val) {
		this.val = val;
	}
}
