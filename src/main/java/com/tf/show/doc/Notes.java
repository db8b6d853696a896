package com.tf.show.doc;

/**
 * The speaker notes of a slide: their text and the id of the notes slide they are saved as.
 */
public class Notes {

	private int id = -1;
	private String text;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
