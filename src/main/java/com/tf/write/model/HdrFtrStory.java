package com.tf.write.model;

/**
 * A header or footer; the root tag tells which. The type is the page kind as the W_hdr flag the
 * exporter writes back: 1 odd (default), 2 even, 4 first page.
 */
public class HdrFtrStory extends Story {

	private int type;

	HdrFtrStory(XML.Tag tag, Document doc, int id) {
		super(tag, doc, id);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
