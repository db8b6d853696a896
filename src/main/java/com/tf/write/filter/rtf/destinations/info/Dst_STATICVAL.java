/*
 * Accumulates the text of its group through appendText and stores nothing on close. The gathered
 * value is available only by calling getStaticval on this object.
 */
package com.tf.write.filter.rtf.destinations.info;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;

public class Dst_STATICVAL extends Destination {
	public Dst_STATICVAL(RTFReader reader) {
		super(reader);
	}

	public void begingroup() {

	}

	public void close() {
	}

	public void endgroup() {

	}

    /**
     * Returns the text appended so far, so reading it before the group ends gives a partial value.
     */
    public String getStaticval() {
        return getText();
    }

	public void handleText(String text) {
		appendText(text);
	}

	public boolean handleControlWord(ControlWord controlWord) {
		return false;
	}

	public boolean handleControlWord(ControlWord controlWord, int param) {
		return false;
	}

	public void open() {
	}

}
