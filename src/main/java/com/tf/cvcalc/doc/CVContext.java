package com.tf.cvcalc.doc;

public class CVContext {
	public CVBookInfo getBookInfo() {
		// Always throws InternalError; this class never returns book info.
		throw new java.lang.InternalError("Badly shrinked");
	}
}
