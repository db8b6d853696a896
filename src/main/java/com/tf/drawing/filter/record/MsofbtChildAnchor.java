package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MHeader;

/**
 * The anchor of a shape in a group (0xF00F): left, top, right and bottom in the group's coordinates.
 */
public class MsofbtChildAnchor extends MsofbtAnchor {

	public MsofbtChildAnchor(MHeader header) {
		super(header);
	}
}
