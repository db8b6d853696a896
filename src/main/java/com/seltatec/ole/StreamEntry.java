package com.seltatec.ole;

import java.io.InputStream;

/**
 * A stream of bytes in an OLE file.
 */
public interface StreamEntry extends Entry {

	/**
	 * The returned stream also implements com.tf.io.ISeekable.
	 */
	InputStream createInputStream();

	int getSize();
}
