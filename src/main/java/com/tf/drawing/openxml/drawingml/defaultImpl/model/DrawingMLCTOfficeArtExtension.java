/*
 * Keeps an extension's uri as a plain string, unchecked, null until setUri runs.
 */
package com.tf.drawing.openxml.drawingml.defaultImpl.model;

/**
 * CT_OfficeArtExtension of DrawingML.
 */
public class DrawingMLCTOfficeArtExtension extends DrawingMLObject {

	private String uri = null;

	public String getUri() {
		return uri;
	}

	public void setUri(String uri) {
		this.uri = uri;
	}
}
