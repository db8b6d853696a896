/*
 * Collects print-time components through the control-word handling in AbstractTime and ignores
 * group text. On close, it stores the resulting getDate value as the last-printed time in the
 * shared document properties.
 */
package com.tf.write.filter.rtf.destinations.info;

import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.xmlmodel.o.O_DocumentProperties;

public class Dst_PRINTIM extends AbstractTime {
    private O_DocumentProperties docPr;

	public Dst_PRINTIM(RTFReader reader, O_DocumentProperties docPr) {
		super(reader);
        this.docPr = docPr;
	}

	public void begingroup() {

	}

	public void close() {
        docPr.set_lastPrinted(getDate());
	}

	public void endgroup() {

	}

	public void handleText(String text) {
	}

	public void open() {
	}

}
