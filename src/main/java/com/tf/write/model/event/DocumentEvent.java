package com.tf.write.model.event;

import com.tf.write.model.Range;

/**
 * Tells a document's listeners what changed: the range and the kind of change.
 */
public interface DocumentEvent {

	/**
	 * Returns the range of the story that changed.
	 */
	public Range getRange();

	/**
	 * Returns the kind of change.
	 */
	public EventType getType();

	/**
	 * The kinds of change.
	 */
	public static final class EventType {

		public static final EventType INSERT = new EventType("INSERT");

		public static final EventType REMOVE = new EventType("REMOVE");

		public static final EventType CHANGE = new EventType("CHANGE");

		private final String name;

		private EventType(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
