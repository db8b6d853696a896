package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The callout rule record (0xF017): rule id and the shape it applies to.
 */
public class MsofbtCalloutRule extends MAtom {

	public long ruid;
	public long spid;

	public MsofbtCalloutRule(MHeader header) {
		super(header);
	}
}
