package com.tf.write.filter.doc;

/**
 * A failure while reading a Word binary document. The type tells what failed: 0 a version before
 * Word 97, 2 not a compound file, 3 broken document structure, 4 a stream that can't be read, 5 a
 * stream that can't be closed, 7 a missing stream, 11 no password given or a wrong one, 12 an
 * encryption this reader doesn't know.
 */
public class DocException extends Exception {

	private final int _type;

	public DocException(int type) {
		super("doc error " + type);
		_type = type;
	}

	public int getType() {
		return _type;
	}
}
