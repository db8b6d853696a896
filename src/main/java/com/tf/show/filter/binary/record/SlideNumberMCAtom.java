/*
 * A header-footer record variant that reports record type 4056 and can be cloned.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MHeader;

public class SlideNumberMCAtom extends HeaderFooterMCAtom {

	public SlideNumberMCAtom() {
		super();
	}

	public SlideNumberMCAtom(MHeader header) {
		super(header);
	}

	/**
	 * @see com.tf.show.filter.binary.record.HeaderFooterMCAtom#getType()
	 */
	@Override
	public int getType() {
		return 4056;
	}

	@Override
	public Object clone() {
		// The copy gets its own cloned header, and then the original's position is copied onto it.
		final SlideNumberMCAtom clone = new SlideNumberMCAtom((MHeader) getHeader().clone());
		clone.setPosition(getPosition());
		
		return clone;
	}
	
}
