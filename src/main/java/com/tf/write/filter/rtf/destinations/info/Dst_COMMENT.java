/*
 * Accumulates the text of its group through appendText, while close, open and the group hooks take
 * no action. The collected text therefore stays inside this destination.
 */
package com.tf.write.filter.rtf.destinations.info;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.o.O_DocumentProperties;

public class Dst_COMMENT extends Destination {
    private O_DocumentProperties docPr = null;
    
	public Dst_COMMENT(RTFReader reader, O_DocumentProperties docPr) {
		super(reader);
        this.docPr = docPr;
	}

	public void begingroup() {

	}

	public void close() {
	}

	public void endgroup() {

	}

	public void handleText(String text) {
		appendText(text);
	}

	/**
	 * Neither overload consumes a control word; both return false for every key.
	 */
	public boolean handleControlWord(ControlWord controlWord) {
		return false;
	}

	public boolean handleControlWord(ControlWord controlWord, int param) {
		return false;
	}

	public void open() {
	}

}
