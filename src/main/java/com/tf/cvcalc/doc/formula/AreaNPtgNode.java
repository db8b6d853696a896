/*
 * AreaPtgNode variant that reuses the parent's export and size; the constructor without an id uses
 * 45.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.doc.CVRange;

public class AreaNPtgNode extends AreaPtgNode implements Classifiable {

	public AreaNPtgNode(byte id, CVRange range) {
		super(id, range);
	}

	public AreaNPtgNode(CVRange range) {
		this((byte) 45, range);
	}

}
