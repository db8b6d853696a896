package com.tf.show.text;

/**
 * A place in a document that follows the edits made before it.
 */
public interface Position {

	/**
	 * Returns the current offset of this position.
	 */
	int getOffset();

	/**
	 * Tells which side of a position a caret or a view belongs to.
	 */
	public static final class Bias {

		/** towards the next character */
		public static final Bias Forward = new Bias("Forward");

		/** towards the previous character */
		public static final Bias Backward = new Bias("Backward");

		private final String name;

		private Bias(String name) {
			this.name = name;
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
