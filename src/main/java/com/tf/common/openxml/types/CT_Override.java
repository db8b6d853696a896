/*
 * Maps one package part name to a content type by adding a part name URI to the content type base.
 * The string constructor parses the content type first, then rewrites backslashes in the name and
 * builds the URI, so either step can throw. The other constructor stores the values it is given
 * without any checks.
 */
package com.tf.common.openxml.types;

import com.tf.common.openxml.exceptions.InvalidContentTypeException;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Representation of Override elements.
 * 
 */
public class CT_Override extends CT_ContentType {

	// attribute
	private URI partName;

	/*--------------------------------------------------------------------------------
	 * CTOR
	 *--------------------------------------------------------------------------------*/
	public CT_Override(String partName, String contentType) throws InvalidContentTypeException, URISyntaxException {
		super(new ST_ContentType(contentType));
		// This runs before URI parsing because java.net.URI rejects a backslash; for example
		// "\word\document.xml" becomes "/word/document.xml".
		partName = partName.replaceAll("\\\\", "/");
		this.partName = new URI(partName);
	}

	public CT_Override(URI partName, ST_ContentType contentType) {
		super(contentType);
		this.partName = partName;
	}

	/*--------------------------------------------------------------------------------
	 * Property Methods
	 *--------------------------------------------------------------------------------*/
	public URI getPartName() {
		return partName;
	}

	/*--------------------------------------------------------------------------------
	 * toString
	 *--------------------------------------------------------------------------------*/
	public String toString() {
		// For example it prints Override<PartName : "/a.xml", ContentType : "text/xml">, with the
		// content type in type/subtype form and no parameters.
		return "Override<" + "PartName : \"" + getPartName() + "\", " + "ContentType : \"" + getContentType() + "\">";
	}

}
