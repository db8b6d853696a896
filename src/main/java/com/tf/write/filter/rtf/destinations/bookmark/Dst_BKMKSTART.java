package com.tf.write.filter.rtf.destinations.bookmark;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.aml.HRunStartBookmark;

/**
 * {\*\bkmkstart name}: the start of a bookmark. The mark is placed in the paragraph when the
 * group starts; the group's text names it, and the reader keeps it by name for the end mark.
 */
public class Dst_BKMKSTART extends Destination {

	private final HRunStartBookmark bkmkStart = new HRunStartBookmark();

	public Dst_BKMKSTART(RTFReader reader) {
		super(reader);
		bkmkStart.set_id(reader.generateAnnotationId());
	}

	public HRunStartBookmark get_bkmkStart() {
		return bkmkStart;
	}

	public void begingroup() {
	}

	public void endgroup() {
	}

	public void open() {
	}

	public void close() {
		String name = getText().trim();
		bkmkStart.set_name(name);
		getReader().addAnnotation("bookmark:" + name, bkmkStart);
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
