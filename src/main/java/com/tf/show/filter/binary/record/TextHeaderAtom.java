package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * <pre>
 * TextHeaderAtom is used to store the original text type of atoms, such as TextCharsAtoms ,TextBytesAtoms ,
   and StyleTextPropAtoms.
 * </pre>
 *
 */
public class TextHeaderAtom extends MAtom {
	
	public int TxType;

	public int textNumber;
	
	public TextHeaderAtom() {
		// Builds a default header from fixed values, so the atom can exist without one read in.
		super(new MHeader(0, 3999, 4L));
	}

	public TextHeaderAtom(MHeader header) {
		super(header);
	}
	
	public Object clone() {
		// The copy gets its own header clone plus both int fields.
		TextHeaderAtom clone = new TextHeaderAtom((MHeader) getHeader().clone());
		clone.TxType      = TxType;
		clone.textNumber  = textNumber;
		return clone;
	}
}
