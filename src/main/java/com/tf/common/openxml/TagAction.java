package com.tf.common.openxml;

import java.util.Stack;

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

	/**
	 * The nearest enclosing element that this element is expected in. The context holds the open
	 * elements, this one on top.
	 */
	protected String getNearestParent(Stack<String> context) {
		return findParent(context, 1);
	}

	/** The second nearest enclosing element that this element is expected in. */
	protected String getNearestGrandParent(Stack<String> context) {
		return findParent(context, 2);
	}

	private String findParent(Stack<String> context, int nth) {
		for (int i = context.size() - 2; i >= 0; i--) {
			if (isParent(context.get(i)) && --nth == 0) {
				return context.get(i);
			}
		}
		return null;
	}

	private boolean isParent(String name) {
		if (parents == null) {
			return true;
		}
		for (String parent : parents) {
			if (parent.equals(name)) {
				return true;
			}
		}
		return false;
	}
}
