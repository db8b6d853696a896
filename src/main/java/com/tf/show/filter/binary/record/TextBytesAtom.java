package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * <pre>
 * TextBytesAtom specifies the text without an associated StyleTextProp.
   All characters are Latin Characters.
 * </pre>
 *
 */
public class TextBytesAtom extends MAtom {
	
	public char[] textBytes;
	
	public TextBytesAtom() {
		super(null);
	}

	public TextBytesAtom(MHeader header) {
		super(header);
	}
	
	public Object clone() {
    	TextBytesAtom clone = new TextBytesAtom((MHeader) getHeader().clone());
    	
    	// The copy's size comes from the record length, one char per unit; textBytes must hold at
    	// least that many.
    	clone.textBytes = new char[(int)getLength()];
    	for(int i = 0 ; i < (int)getLength() ; i++){
    		clone.textBytes[i] = textBytes[i];
    	}
    	
    	return clone;
    }
}
