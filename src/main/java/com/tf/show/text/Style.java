package com.tf.show.text;

import com.tf.show.text.event.ChangeListener;

/**
 * A named set of attributes held by a document.
 */
public interface Style extends MutableAttributeSet {

	String getName();

	void addChangeListener(ChangeListener l);

	void removeChangeListener(ChangeListener l);
}
