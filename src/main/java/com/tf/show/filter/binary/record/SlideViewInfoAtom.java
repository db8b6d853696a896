/*
 * Stores three view settings as ints: show-guides, snap-to-grid and snap-to-shape. The constructor
 * sets the record length to 3, and clone copies all three onto a new atom with a cloned header.
 */
package com.tf.show.filter.binary.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

public class SlideViewInfoAtom extends MAtom {
	
	public int showGuides;
	public int snapToGrid;
	public int snapToShape;
	public SlideViewInfoAtom(MHeader header) {
		super(header);
		final long RECORD_LENGTH = 3;
		setLength(RECORD_LENGTH);
	}
	
	public Object clone() {
		SlideViewInfoAtom clone = new SlideViewInfoAtom((MHeader) getHeader().clone());
		clone.showGuides= showGuides;
		clone.snapToGrid  = snapToGrid;
		clone.snapToShape = snapToShape;
		return clone;
	}
	
}
