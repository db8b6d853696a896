package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The drawing record (0xF008): shape count and last shape id; the header instance is the drawing
 * id.
 */
public class MsofbtDg extends MAtom {

	public long csp;
	public long spidCur;

	public MsofbtDg(MHeader header) {
		super(header);
	}

	public int getDrawingID() {
		return getHeader().getInstance();
	}
}
