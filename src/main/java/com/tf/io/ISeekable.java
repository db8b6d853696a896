package com.tf.io;

import java.io.IOException;

/**
 * A stream whose read position can be read and moved.
 */
public interface ISeekable {

	long getPointer() throws IOException;

	void seek(long pos) throws IOException;

	/**
	 * Total length in bytes.
	 */
	int size();
}
