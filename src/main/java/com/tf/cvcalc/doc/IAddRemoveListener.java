package com.tf.cvcalc.doc;

/**
 * Told when a comment or hyperlink is added to or removed from its manager.
 */
public interface IAddRemoveListener {

	public void objectAdded(Object obj);

	public void objectRemoved(Object obj);
}
