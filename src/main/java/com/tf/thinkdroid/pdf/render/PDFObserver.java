package com.tf.thinkdroid.pdf.render;

/**
 * Receives the progress of the renderer's page loads (CpdfRender.parentPdfObserver).
 */
public interface PDFObserver
{
	/** the page's render objects are ready */
	int PAGE_LOADED = 5;
	/** the page could not be loaded */
	int PAGE_ERROR = 14;
	/** the load was cancelled by the observer */
	int PAGE_CANCELLED = 15;

	boolean pdfCancelled();

	void pdfUpdate(int command, int flags);
}
