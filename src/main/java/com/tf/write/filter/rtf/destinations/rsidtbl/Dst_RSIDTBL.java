/*
 * Acts as the reader's destination for the revision-id table and discards its content: text and
 * group events do nothing, and only the eight listed numeric-value control words are reported as
 * handled.
 */
package com.tf.write.filter.rtf.destinations.rsidtbl;

import com.tf.write.filter.rtf.ControlWord;
import com.tf.write.filter.rtf.RTFReader;
import com.tf.write.filter.rtf.destinations.Destination;

public class Dst_RSIDTBL extends Destination{

	public Dst_RSIDTBL(RTFReader rdr){
		
		super(rdr);		
		
	}
	
	public void begingroup() {
		
	}

	public void close() {
		
	}

	public void endgroup() {
		
	}

	public boolean handleControlWord(ControlWord word) {
		return false;
	}

	// rsid 관련 컨트롤 워드는 소비만 한다
	public boolean handleControlWord(ControlWord word, int value) {
		boolean ret = false;
		// The listed cases all fall through to one assignment; any other key leaves ret false, so
		// the word is reported as not handled.
		switch(word.getKey()){
		case 179 :
		case 286 :
		case 577 :
		case 764 :
		case 992 :
		case 993 :
		case 1056 :
		case 1167:
			ret = true;
		}
		
		return ret;
	}

	public void handleText(String text) {
		
	}

	public void open() {
		
	}
}
