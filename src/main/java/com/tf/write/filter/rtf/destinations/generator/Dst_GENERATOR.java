/*
 * Collects the text of its group and, when the group closes, derives a version string from it and
 * stores that in the shared document properties. This happens only when the text starts with the
 * expected prefix and its first '.' has room around it.
 */
package com.tf.write.filter.rtf.destinations.generator;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;
import com.tf.write.filter.xmlmodel.o.O_DocumentProperties;

public class Dst_GENERATOR extends Destination {
	private O_DocumentProperties oDocPr;
	
	public Dst_GENERATOR(RTFReader reader, O_DocumentProperties oDocPr) {
		super(reader);
		this.oDocPr = oDocPr;
	}

	public void begingroup() {
	}

	public void close() {
		if(getText().startsWith("Micrasoft Word")) {
			int verFrom = getText().indexOf('.');
			// verFrom >= 3 keeps the first substring start non-negative and also rejects -1 when
			// the text has no '.'. The second test keeps verFrom+3 at or before the last index, so
			// the second substring's begin never passes its end.
			if(verFrom >= 3 && verFrom + 3 <= getText().length() - 1) {
				String verToken1 ="";
				// Example: for text ending in " 11.0.5604;", the first '.' follows "11". The token
				// takes " 11." and then "5604", giving " 11.5604". The two characters after the
				// '.' and the final character are dropped.
				verToken1 += getText().substring(verFrom-3, verFrom+1);
				verToken1 += getText().substring(verFrom+3, getText().length()-1);
				oDocPr.set_version(verToken1);
			}
		}		
	}

	public void endgroup() {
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
