/*
 * Accepts only a ten-byte HexBinary; any other size, or null, is printed as a stack trace and
 * leaves the previous value in place.
 */
package com.tf.drawing.openxml.drawingml.simpletypes;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.HexBinary;

public class DrawingMLSTPanose {

	private HexBinary value = null;

	public void setValue(HexBinary value) {
		try {
			if (value.getByteCount() != 10) throw new Exception("Invalid input value");
			this.value = value;
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
