/*
 * Holds a slide persist record's fields as public values. The constructor fixes the record length
 * at 20, and clone copies all five fields onto a new atom with a cloned header.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class SlidePersistAtom extends MAtom {

	public long psrReference;

	public long flags;

	public int numberTexts;

	public int slideId;

	public long reserved;

	public SlidePersistAtom(MHeader header) {
		super(header);
		final long RECORD_LENGTH = 20;
		setLength(RECORD_LENGTH);
	}
	
	@Override
	public Object clone() {
		SlidePersistAtom clone = new SlidePersistAtom((MHeader) getHeader().clone());
		clone.psrReference = psrReference;
		clone.flags = flags;
		clone.numberTexts = numberTexts;
		clone.slideId = slideId;
		clone.reserved = reserved;
		return clone;
	}

}
