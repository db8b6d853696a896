package com.tf.write.model;

/**
 * A place in a story's content that follows the inserts and removes made before it.
 */
public interface Position {

	/**
	 * Returns the current offset of this position.
	 *
	 * @return the offset >= 0
	 */
	public int getOffset();

	/**
	 * Tells which side of an offset a caret belongs to.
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
