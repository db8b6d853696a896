/*
 * Reads the group's character control words into a CHP that writes straight into the caller's
 * W_rPr, so the old run properties show up there as the words arrive. Text is dropped, and the
 * group needs no setup or closing step.
 */
package com.tf.write.filter.rtf.destinations.revision;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.CHP;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.w.W_rPr;

/**
 * {\*\oldcprops ...}: the character properties before a tracked formatting change, read into
 * the given properties.
 */
public class Dst_OLDCPROPS extends Destination {

	private final CHP chp;

	public Dst_OLDCPROPS(RTFReader reader, W_rPr oldRPr) {
		super(reader);
		chp = new CHP(reader);
		chp.set_rPr(oldRPr);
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
		// The CHP's answer is ignored, so every word counts as handled and none reaches another
		// destination.
		chp.handleControlWord(cw);
		return true;
	}

	public boolean handleControlWord(ControlWord cw, int param) {
		chp.handleControlWord(cw, param);
		return true;
	}

	public void handleText(String text) {
	}
}
