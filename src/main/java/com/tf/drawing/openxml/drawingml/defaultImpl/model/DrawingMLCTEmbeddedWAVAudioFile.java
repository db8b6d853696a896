/*
 * Carries an embedded sound's built-in flag, name and embedded reference; every field starts null
 * and the setters store values unchecked.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

import com.tf.drawing.openxml.drawingml.im.taghandlers.base.ReferenceEmbeded;

/**
 * CT_EmbeddedWAVAudioFile of DrawingML.
 */
public class DrawingMLCTEmbeddedWAVAudioFile extends DrawingMLObject {

	/**
	 * Boxed Boolean, so null can mark an absent flag separately from false.
	 */
	private Boolean builtIn = null;

	public Boolean getBuiltIn() {
		return builtIn;
	}

	public void setBuiltIn(Boolean builtIn) {
		this.builtIn = builtIn;
	}

	private String name = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	private ReferenceEmbeded rembed = null;

	public ReferenceEmbeded getRembed() {
		return rembed;
	}

	public void setRembed(ReferenceEmbeded rembed) {
		this.rembed = rembed;
	}
}
