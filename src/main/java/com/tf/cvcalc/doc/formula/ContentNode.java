package com.tf.cvcalc.doc.formula;

/**
 * A parse tree node that carries text: a function or defined name, a number, a string, an
 * error or a boolean literal.
 */
public class ContentNode extends SimpleNode {

	private String value;

	public ContentNode(int id) {
		super(id);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String toString() {
		return super.toString() + " : " + value;
	}
}
