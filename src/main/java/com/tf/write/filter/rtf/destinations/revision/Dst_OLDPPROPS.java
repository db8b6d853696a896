/*
 * Reads the group's paragraph control words into a PAP that writes straight into the caller's
 * W_pPr, so the old paragraph properties show up there as the words arrive. Text is dropped, and
 * the group needs no setup or closing step.
 */
package com.tf.write.filter.rtf.destinations.revision;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.PAP;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.w.W_pPr;

/**
 * {\*\oldpprops ...}: the paragraph properties before a tracked formatting change, read into
 * the given properties.
 */
public class Dst_OLDPPROPS extends Destination {

	private final PAP pap;

	public Dst_OLDPPROPS(RTFReader reader, W_pPr oldPPr) {
		super(reader);
		pap = new PAP(reader);
		pap.set_pPr(oldPPr);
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
		// The PAP's answer is ignored, so every word counts as handled and none reaches another
		// destination.
		pap.handleControlWord(cw);
		return true;
	}

	public boolean handleControlWord(ControlWord cw, int param) {
		pap.handleControlWord(cw, param);
		return true;
	}

	public void handleText(String text) {
	}
}
