/*
 * Reads a bookmark end group and gathers its text. On close, the trimmed name looks up the start
 * mark the reader stored under "bookmark:" plus that name, so both marks share one id. An end with
 * no matching start gets a newly generated id instead.
 */
package com.tf.write.filter.rtf.destinations.bookmark;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.aml.AML_annotation;
import com.tf.write.filter.xmlmodel.aml.HRunEndBookmark;

/**
 * {\*\bkmkend name}: the end of a bookmark; it takes the id of the start mark of that name.
 */
public class Dst_BKMKEND extends Destination {

	private final HRunEndBookmark bkmkEnd = new HRunEndBookmark();

	public Dst_BKMKEND(RTFReader reader) {
		super(reader);
	}

	public HRunEndBookmark get_bkmkEnd() {
		return bkmkEnd;
	}

	public void begingroup() {
	}

	public void endgroup() {
	}

	public void open() {
	}

	public void close() {
		// The "bookmark:" prefix must match the key Dst_BKMKSTART registers under.
		AML_annotation start = getReader().getAnnotation("bookmark:" + getText().trim());
		bkmkEnd.set_id(start != null ? start.get_id() : getReader().generateAnnotationId());
	}

	public boolean handleControlWord(ControlWord cw) {
		return true;
	}

	public boolean handleControlWord(ControlWord cw, int param) {
		return true;
	}

	public void handleText(String text) {
		appendText(text);
	}
}
