package com.tf.write.filter.rtf.destinations;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;

/**
 * A group whose content is skipped: an ignorable destination ({\*\...}) that nothing reads.
 * Its data is skipped too.
 */
public class Dst_IGNORE extends Destination {

	public Dst_IGNORE(RTFReader reader) {
		super(reader);
		setNeedSkipData(true);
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
