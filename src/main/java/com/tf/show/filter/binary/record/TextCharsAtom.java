/*
 * Holds text as a char array, and clone sizes its copy from the record length.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class TextCharsAtom extends MAtom {
	
	public char[] textChars = null;

	public TextCharsAtom(MHeader header) {
		super(header);
	}
	
	public Object clone() {
		TextCharsAtom clone = new TextCharsAtom((MHeader) getHeader().clone());
		
		// The char count is half the record length, so a length of 10 copies 5 chars and an odd
		// length rounds down.
		clone.textChars = new char[(int)getLength() / 2];
		for(int i = 0 ; i < (int)getLength() / 2 ; i++){
			clone.textChars[i] = textChars[i];
		}
		
		return clone;
	}

}
