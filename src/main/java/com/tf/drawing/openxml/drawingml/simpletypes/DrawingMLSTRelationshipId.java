package com.tf.drawing.openxml.drawingml.simpletypes;

/**
 * ST_RelationshipId: the id of a part relationship.
 */
public class DrawingMLSTRelationshipId {

	private String value = null;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
