package com.tf.write.model;

/**
 * The text of a footnote or an endnote; the root tag tells which. The type is the WordML w:type
 * code, and suppressRef tells that the note shows no reference mark.
 */
public class FtnEdnStory extends Story {

	private int type;

	private boolean suppressRef;

	FtnEdnStory(XML.Tag tag, Document doc, int id) {
		super(tag, doc, id);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isSuppressRef() {
		return suppressRef;
	}

	public void setSuppressRef(boolean suppressRef) {
		this.suppressRef = suppressRef;
	}
}
