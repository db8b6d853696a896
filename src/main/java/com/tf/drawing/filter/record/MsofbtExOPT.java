package com.tf.drawing.filter.record;

import com.seltatec.io.DocumentSession;
import com.tf.drawing.filter.MHeader;

/**
 * The tertiary property table record (0xF122), laid out as {@link MsofbtOPT}.
 */
public class MsofbtExOPT extends MsofbtOPT {

	public MsofbtExOPT(MHeader header, DocumentSession session) {
		super(header, session);
	}

	public MsofbtExOPT(DocumentSession session) {
		this(new MHeader(3, 0, 61730, 0), session);
	}
}
