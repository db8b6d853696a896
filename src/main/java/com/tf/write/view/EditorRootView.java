package com.tf.write.view;

import com.tf.write.model.event.DocumentListener;

/**
 * A RootView that also receives the document events.
 * 
 * @see RootView
 * @see DocumentListener
 */
public interface EditorRootView extends RootView, DocumentListener
{
}
