package com.tf.write.filter.rtf.destinations.upr;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;

/**
 * The upr group holds the same text twice: an ANSI copy, which is skipped, and a ud group whose
 * Unicode text goes to the destination that was current before the upr group.
 */
public class Dst_UPR extends Destination {

	private final Destination previous;

	public Dst_UPR(RTFReader reader, Destination previous) {
		super(reader);
		this.previous = previous;
	}

	public void begingroup() {
	}

	public void endgroup() {
	}

	public void open() {
	}

	public void close() {
	}

	public boolean handleControlWord(ControlWord cw) {
		if (cw.getKey() == 0x530) { // ud
			getReader().changeDestination(previous);
		}
		return true;
	}

	public boolean handleControlWord(ControlWord cw, int param) {
		return true;
	}

	public void handleText(String text) {
	}

	@Override
	public void handleBytes(byte[] bytes) {
	}

	@Override
	public void handleUnicode(int unicode) {
	}
}
