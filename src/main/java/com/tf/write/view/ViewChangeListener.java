package com.tf.write.view;

/**
 * Told when a story view adds or replaces child views outside a reformat.
 */
public interface ViewChangeListener {

	public void viewChanged();
}
