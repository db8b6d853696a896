/*
 * Models one relationship: its id, a type URI, a target URI and a target mode. It also has a
 * helper that resolves the target against the relationships entry that owns it. The string
 * constructor turns backslashes into forward slashes, parses both URIs and maps the mode text to
 * the enum.
 */
package com.tf.common.openxml.types;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * Representation of Relationship element.
 * 
 */
public class CT_Relationship {

	// attributes
	private String id;
	private URI type;
	private URI target;
	private ST_TargetMode targetMode;

	/*--------------------------------------------------------------------------------
	 * CTOR
	 *--------------------------------------------------------------------------------*/
	public CT_Relationship(String id, String type, String target, String targetMode) throws URISyntaxException {
		this.id = id;

		// Backslashes are rewritten first because URI parsing would reject them; a null type or
		// target makes this line throw NullPointerException.
		type = type.replaceAll("\\\\", "/");
		this.type = new URI(type);
		target = target.replaceAll("\\\\", "/");
		this.target = new URI(target);

		// Only the exact, case-sensitive text "External" selects External; null, "external" or any
		// other text falls back to Internal.
		if (targetMode != null && targetMode.equals(ST_TargetMode.External.toString())) {
			this.targetMode = ST_TargetMode.External;
		} else {
			this.targetMode = ST_TargetMode.Internal;
		}
	}

	/**
	 * Takes the values as given, so unlike the string constructor a null targetMode stays null
	 * here.
	 */
	public CT_Relationship(String id, URI type, URI target, ST_TargetMode targetMode) {
		this.id = id;
		this.type = type;
		this.target = target;
		this.targetMode = targetMode;
	}

	/*--------------------------------------------------------------------------------
	 * Property methods
	 *--------------------------------------------------------------------------------*/
	public String getId() {
		return id;
	}

	public URI getTarget() {
		return target;
	}

	public ST_TargetMode getTargetMode() {
		return targetMode;
	}

	public URI getType() {
		return type;
	}

	/*--------------------------------------------------------------------------------
	 * Miscellaneous methods
	 *--------------------------------------------------------------------------------*/
	public URI toPartName(CT_Relationships rels) {
		// Resolves against the folder above the rels entry; for example entry
		// /word/_rels/document.xml.rels gives /word/, and target media/image1.png then gives
		// /word/media/image1.png. An absolute target comes back unchanged.
		return rels.getEntryURI().resolve("../").resolve(getTarget());
	}

	/*--------------------------------------------------------------------------------
	 * toString
	 *--------------------------------------------------------------------------------*/
	public String toString() {
		return "Relationship<" + "Id : \"" + getId() + "\", " + "Type : \"" + getType() + "\", " + "Target : \""
				+ getTarget() + "\", " + "TargetMode : \"" + getTargetMode() + "\">";
	}

}
