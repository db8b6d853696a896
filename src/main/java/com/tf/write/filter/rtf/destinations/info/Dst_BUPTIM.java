/*
 * Receives time components through AbstractTime, but close stores nothing and handleText ignores
 * text. When Debug.DEBUG is on, construction calls Debug.ASSERT with a false condition.
 */
package com.tf.write.filter.rtf.destinations.info;

import com.tf.write.filter.Debug;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.xmlmodel.o.O_DocumentProperties;

public class Dst_BUPTIM extends AbstractTime {
	public Dst_BUPTIM(RTFReader reader, O_DocumentProperties docPr) {
		super(reader);
		if(Debug.DEBUG)Debug.ASSERT(false, "not yet...", true);
	}

	public void begingroup() {

	}

	public void close() {
	}

	public void endgroup() {

	}

	public void handleText(String text) {
	}

	public void open() {
	}

}
