package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MHeader;

/**
 * The group coordinate system record (0xF009): left, top, right and bottom, 4 bytes each.
 */
public class MsofbtSpgr extends MsofbtAnchor {

	public MsofbtSpgr(MHeader header) {
		super(header);
	}
}
