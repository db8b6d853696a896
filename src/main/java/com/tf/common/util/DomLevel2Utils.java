package com.tf.common.util;

import org.w3c.dom.Node;

/**
 * DOM helpers that need only DOM level 2.
 */
public class DomLevel2Utils {

	/**
	 * The text of the node: its value for text, CDATA, comment, attribute and processing
	 * instruction nodes; otherwise the text of its descendants (comments and processing
	 * instructions left out) joined in document order. A null node gives null.
	 */
	public static String getTextContent(Node node) {
		if (node == null) {
			return null;
		}
		switch (node.getNodeType()) {
		case Node.TEXT_NODE:
		case Node.CDATA_SECTION_NODE:
		case Node.COMMENT_NODE:
		case Node.PROCESSING_INSTRUCTION_NODE:
		case Node.ATTRIBUTE_NODE:
			return node.getNodeValue();
		case Node.DOCUMENT_NODE:
		case Node.DOCUMENT_TYPE_NODE:
		case Node.NOTATION_NODE:
			return null;
		default:
			StringBuilder sb = new StringBuilder();
			appendText(node, sb);
			return sb.toString();
		}
	}

	private static void appendText(Node node, StringBuilder sb) {
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			short type = child.getNodeType();
			if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE) {
				sb.append(child.getNodeValue());
			} else if (type == Node.ELEMENT_NODE || type == Node.ENTITY_REFERENCE_NODE) {
				appendText(child, sb);
			}
		}
	}
}
