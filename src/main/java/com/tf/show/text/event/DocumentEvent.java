package com.tf.show.text.event;

import com.tf.show.text.Document;

/**
 * Tells document listeners what changed: the kind of change and the range it covers.
 */
public interface DocumentEvent {

	int getOffset();

	int getLength();

	Document getDocument();

	EventType getType();

	/**
	 * The kinds of document change.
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
