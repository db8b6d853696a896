package com.tf.write.model;

/**
 * An offset outside a story's content. The same exception as the show part's text model, so
 * both catch it under one type.
 */
public class BadLocationException extends com.tf.show.text.BadLocationException {

	public BadLocationException(String str, int offs) {
		super(str, offs);
	}
}
