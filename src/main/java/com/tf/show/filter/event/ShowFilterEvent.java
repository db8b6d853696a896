package com.tf.show.filter.event;

/**
 * Progress of a writer: the part it writes and, for slides, which of how many; or the error that
 * stopped it.
 */
public class ShowFilterEvent {

	private final Object source;
	private final ShowFilterElement element;
	private final int index;
	private final int count;
	private final Throwable error;

	public ShowFilterEvent(Object source, ShowFilterElement element) {
		this(source, element, -1, -1, null);
	}

	public ShowFilterEvent(Object source, ShowFilterElement element, int index, int count) {
		this(source, element, index, count, null);
	}

	/**
	 * An event that reports a failure.
	 */
	public ShowFilterEvent(Throwable error) {
		this(null, null, -1, -1, error);
	}

	private ShowFilterEvent(Object source, ShowFilterElement element, int index, int count, Throwable error) {
		this.source = source;
		this.element = element;
		this.index = index;
		this.count = count;
		this.error = error;
	}

	public Object getSource() {
		return source;
	}

	public ShowFilterElement getElement() {
		return element;
	}

	public int getIndex() {
		return index;
	}

	public int getCount() {
		return count;
	}

	public Throwable getError() {
		return error;
	}
}
