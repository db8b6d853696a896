package com.tf.show.filter;

import com.seltatec.io.DocumentSession;
import com.seltatec.io.RoBinary;
import com.tf.show.doc.ShowDoc;
import com.tf.show.doc.ShowDocumentProperties;
import com.tf.show.filter.event.ShowParserListener;
import com.tf.show.filter.exception.ShowFilterException;

/**
 * Reads a presentation file into a ShowDoc.
 */
public interface IShowReader {

	/**
	 * Throws when the data is not of the reader's format.
	 */
	void check(RoBinary binary) throws ShowFilterException;

	ShowDoc read(RoBinary binary) throws ShowFilterException;

	void setSession(DocumentSession session);

	DocumentSession getSession();

	void addParserListener(ShowParserListener listener);

	void removeParserListener(ShowParserListener listener);

	ShowDocumentProperties getDocumentProperties();
}
