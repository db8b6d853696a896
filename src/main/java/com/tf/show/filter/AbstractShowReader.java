/*
 * Keeps the listener list subclasses reach through the protected field; add and remove lock on the
 * list itself, so a subclass can walk it under the same lock.
 */
package com.tf.show.filter;

import java.util.ArrayList;
import java.util.List;

import com.tf.show.filter.event.ShowParserListener;

/**
 * Keeps the parser listeners of a reader.
 */
public abstract class AbstractShowReader implements IShowReader {

	/**
	 * Duplicates are kept, and remove drops only the first match.
	 */
	protected final List<ShowParserListener> parserListeners = new ArrayList<ShowParserListener>();

	@Override
	public void addParserListener(ShowParserListener listener) {
		synchronized (parserListeners) {
			parserListeners.add(listener);
		}
	}

	@Override
	public void removeParserListener(ShowParserListener listener) {
		synchronized (parserListeners) {
			parserListeners.remove(listener);
		}
	}
}
