package com.tf.drawing.filter.record;

import com.tf.drawing.filter.MAtom;
import com.tf.drawing.filter.MHeader;

/**
 * The connector rule record (0xF012): rule id, the start shape (A), the end shape (B), the
 * connector (C) and the connection sites on A and B.
 */
public class MsofbtConnectorRule extends MAtom {

	public int ruid;
	public int spidA;
	public int spidB;
	public int spidC;
	public int cptiA;
	public int cptiB;

	public MsofbtConnectorRule(MHeader header) {
		super(header);
	}

	public int getRuleID() {
		return ruid;
	}

	public int getStartObjectID() {
		return spidA;
	}

	public int getEndObjectID() {
		return spidB;
	}

	public int getConnectorID() {
		return spidC;
	}

	public int getStartConnectingIndex() {
		return cptiA;
	}

	public int getEndConnectionIndex() {
		return cptiB;
	}
}
