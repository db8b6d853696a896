/*
 * Wraps one string value; the static factory stores its input as given, including null.
 */
package com.tf.drawing.openxml.drawingml.im.taghandlers.base;

public class ReferenceEmbeded {
	String value;
	
	public static ReferenceEmbeded paresReferenceEmbeded(String input) {
		ReferenceEmbeded reference = new ReferenceEmbeded();
		reference.value = input;
		return reference;
	}

	public String getValue() {
		return value;
	}

}
