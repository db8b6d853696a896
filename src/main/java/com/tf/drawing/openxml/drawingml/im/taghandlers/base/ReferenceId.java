/*
 * Wraps a single string, stored by the static factory exactly as passed and read back unchanged.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers.base;

public class ReferenceId {
	String value;
	
	public static ReferenceId paresReferenceId(String input) {
		ReferenceId reference = new ReferenceId();
		reference.value = input;
		return reference;
	}

	public String getValue() {
		return value;
	}
}
