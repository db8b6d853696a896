package com.tf.show.filter;

import java.io.IOException;
import java.io.OutputStream;

import com.seltatec.io.DocumentSession;

/**
 * Writes a presentation to a stream.
 */
public interface IShowWriter {

	void setDocumentSession(DocumentSession session);

	void write(OutputStream out) throws IOException;
}
