package com.tf.write.model;

/**
 * The body of a document: its root is w:body, with the sections under it.
 */
public class MainStory extends Story {

	MainStory(Document doc, int id) {
		super(XML.Tag.w_body, doc, id);
	}
}
