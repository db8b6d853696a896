package com.tf.common.openxml.types;

/**
 * Representation of Default elements: the content type of all parts with one extension.
 */
public class CT_Default extends CT_ContentType {

	private String extension;

	public CT_Default(String extension, ST_ContentType contentType) {
		super(contentType);
		this.extension = extension;
	}

	public String getExtension() {
		return extension;
	}

	public String toString() {
		return "Default<" + "Extension : \"" + getExtension() + "\", " + "ContentType : \"" + getContentType() + "\">";
	}
}
