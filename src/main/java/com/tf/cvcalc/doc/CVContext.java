package com.tf.cvcalc.doc;

/**
 * One open document of the application: the information of its book.
 */
public class CVContext {

	private final CVBookInfo bookInfo;

	public CVContext(CVBookInfo bookInfo) {
		this.bookInfo = bookInfo;
	}

	public CVBookInfo getBookInfo() {
		return bookInfo;
	}
}
