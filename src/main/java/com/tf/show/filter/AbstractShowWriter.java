/*
 * Holds the document and session set on a writer and a list of progress listeners; subclasses pass
 * events to fireFilterEvent, which calls each listener in the order it was added, on the caller's
 * thread.
 */
package com.tf.show.filter;

import java.util.ArrayList;
import java.util.List;

import com.seltatec.io.DocumentSession;
import com.tf.show.doc.ShowDoc;
import com.tf.show.filter.event.ShowFilterEvent;

/**
 * The document and session of a writer, and the listeners of its progress.
 */
public abstract class AbstractShowWriter implements IShowWriter {

	/**
	 * Hears the progress of a writer.
	 */
	public interface FilterListener {
		void filterProgress(ShowFilterEvent event);
	}

	protected ShowDoc showDoc;
	protected DocumentSession session;
	/**
	 * Unlike the reader's list, access is not locked, and adding or removing a listener during
	 * fireFilterEvent makes the for-each loop throw ConcurrentModificationException.
	 */
	private final List<FilterListener> listeners = new ArrayList<FilterListener>();

	public ShowDoc getShowDoc() {
		return showDoc;
	}

	public void setShowDoc(ShowDoc showDoc) {
		this.showDoc = showDoc;
	}

	@Override
	public void setDocumentSession(DocumentSession session) {
		this.session = session;
	}

	public DocumentSession getDocumentSession() {
		return session;
	}

	public void addFilterListener(FilterListener listener) {
		listeners.add(listener);
	}

	public void removeFilterListener(FilterListener listener) {
		listeners.remove(listener);
	}

	/**
	 * An exception from one listener ends the loop, so later listeners miss that event.
	 */
	public void fireFilterEvent(ShowFilterEvent event) {
		for (FilterListener l : listeners)
			l.filterProgress(event);
	}
}
