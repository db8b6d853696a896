/*
 * Swallows a destination group. Every control word is reported unhandled, and text and group
 * events are dropped.
 */
package com.tf.write.filter.rtf.destinations.table;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;

public class Dst_NONESTTABLES extends Destination {
	
	public Dst_NONESTTABLES(RTFReader reader) {
		super(reader);
	}

	public void begingroup() {
	}

	public void close() {
	}

	public void endgroup() {
	}

	public boolean handleControlWord(ControlWord controlWord) {
		// Both overloads return false regardless of the word or parameter.
		return false;
	}

	public boolean handleControlWord(ControlWord controlWord, int parameter) {
		return false;
	}

	public void handleText(String text) { }

	public void open() { }

}
