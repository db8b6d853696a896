/*
 * Checked exception for DOCX export failures; DocxDirectExporter.export uses it to wrap IO and
 * format errors.
 */
package com.tf.write.filter.docx.ex;

/**
 * The Class of Docx export error.
 *
 *
 */
public class DocxExportException extends Exception {
	
	public DocxExportException(String message) {
		super(message);
	}

	public DocxExportException(String message, Throwable initCause) {
		super(message, initCause);
	}
	
	public DocxExportException(Throwable initCause) {
		super(initCause);
	}
	
}
