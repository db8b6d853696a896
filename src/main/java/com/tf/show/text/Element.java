package com.tf.show.text;

/**
 * A node of the document's structure: the root, a paragraph or a run of characters.
 */
public interface Element extends TreeNode {

	Document getDocument();

	Element getParentElement();

	String getName();

	AttributeSet getAttributes();

	int getStartOffset();

	int getEndOffset();

	/**
	 * Returns the index of the child that holds the offset.
	 */
	int getElementIndex(int offset);

	int getElementCount();

	Element getElement(int index);

	boolean isLeaf();
}
