/*
 * Gathers every text chunk of its group through appendText. On close, it stores the accumulated
 * string as the title in the document properties shared with the info group.
 */
package com.tf.write.filter.rtf.destinations.info;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.o.O_DocumentProperties;

public class Dst_TITLE extends Destination {
    private O_DocumentProperties docPr = null;
    
	public Dst_TITLE(RTFReader reader, O_DocumentProperties docPr) {
		super(reader);
        this.docPr = docPr;

	}

	public void begingroup() {

	}

	public void close() {
        docPr.set_title(getText());
	}

	public void endgroup() {

	}

	public void handleText(String text) {
		appendText(text);
	}

	/**
	 * Both overloads return false for every key, so only plain text builds the title.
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
