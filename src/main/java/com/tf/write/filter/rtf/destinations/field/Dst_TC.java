/*
 * Collects the text of a {\tc ...} group and, on close, writes three runs into the paragraph: a
 * begin mark, the TC instruction and an end mark. There is no separate mark, so the field has no
 * result.
 */
package com.tf.write.filter.rtf.destinations.field;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.rtf.destinations.PAR;
import com.tf.write.filter.xmlmodel.w.W_fldChar;
import com.tf.write.filter.xmlmodel.w.W_instrText2;

/**
 * {\tc text}: a table of contents entry, written into the paragraph as a TC field with no
 * result.
 */
public class Dst_TC extends Destination {

	private final PAR par;

	public Dst_TC(RTFReader reader, PAR par) {
		super(reader);
		this.par = par;
	}

	public void begingroup() {
	}

	public void endgroup() {
	}

	public void open() {
	}

	public void close() {
		// Field char type 0 begins the field and type 2 ends it. Type 1, the separate mark, is
		// left out because there is no result.
		par.makeRUN().setContent(new W_fldChar(0));
		par.handleText(null);
		// The text is trimmed and quoted. For example, " Intro " gives the instruction  TC "Intro"
		// .
		par.makeRUN().setContent(new W_instrText2(" TC \"" + getText().trim() + "\" "));
		par.handleText(null);
		par.makeRUN().setContent(new W_fldChar(2));
		par.handleText(null);
	}

	/**
	 * Every control word is consumed and ignored, so formatting inside the entry never reaches the
	 * paragraph.
	 */
	public boolean handleControlWord(ControlWord cw) {
		return true;
	}

	public boolean handleControlWord(ControlWord cw, int param) {
		return true;
	}

	public void handleText(String text) {
		appendText(text);
	}
}
