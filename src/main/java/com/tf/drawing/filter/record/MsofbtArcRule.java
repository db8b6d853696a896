package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The arc rule record (0xF014): rule id and the shape it applies to.
 */
public class MsofbtArcRule extends MAtom {

	public long ruid;
	public long spid;

	public MsofbtArcRule(MHeader header) {
		super(header);
	}
}
