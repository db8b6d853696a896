package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MHeader;

/**
 * The anchor of a top-level shape (0xF010), laid out by the host application.
 */
public class MsofbtClientAnchor extends MsofbtAnchor {

	public MsofbtClientAnchor(MHeader header) {
		super(header);
	}
}
