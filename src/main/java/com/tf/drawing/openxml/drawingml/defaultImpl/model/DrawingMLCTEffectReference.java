/*
 * Holds a single reference string that stays null until setRef stores a value, which is kept
 * without checks.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_EffectReference of DrawingML.
 */
public class DrawingMLCTEffectReference extends DrawingMLObject {

	private String ref = null;

	public String getRef() {
		return ref;
	}

	public void setRef(String ref) {
		this.ref = ref;
	}
}
