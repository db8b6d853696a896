/*
 * Gathers every text chunk of its group through appendText. When the group closes, it writes the
 * collected string as the author in the document properties it shares with the info group.
 */
package com.tf.write.filter.rtf.destinations.info;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.o.O_DocumentProperties;

public class Dst_AUTHOR extends Destination {
    private O_DocumentProperties docPr = null;
    
	public Dst_AUTHOR(RTFReader reader, O_DocumentProperties docPr) {
		super(reader);
        this.docPr = docPr;
	}

	public void begingroup() {

	}

	public void close() {
        docPr.set_author(getText());
	}

	public void endgroup() {

	}

	public void handleText(String text) {
		appendText(text);
	}

	/**
	 * This destination handles no control word, so each one is reported as not consumed.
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
