package com.tf.common.openxml;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * What a handler does at the start, text and end of one element; each does nothing by default.
 */
public abstract class TagAction {

	/** names of the elements this element is expected in, or null for any */
	private String[] parents;

	public TagAction() {
	}

	public TagAction(String[] parents) {
		this.parents = parents;
	}

	public void start(String name, Attributes attrs) throws SAXException {
	}

	public void characters(String text) throws SAXException {
	}

	public void end(String name) throws SAXException {
	}
}
