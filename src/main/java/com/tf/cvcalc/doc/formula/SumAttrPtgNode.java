/*
 * Attribute of type 0x10 with a 2-byte payload that export skips without writing, matching the
 * extra 2 in `size`.
 */
package com.tf.cvcalc.doc.formula;

public class SumAttrPtgNode extends AttrPtgNode {
	
	public SumAttrPtgNode( ) {
		super((byte)0x10);
	}

	public void export(CVByteReadWriter out) {
		super.export(out);
		out.movePos(2);
	}

	public short size() {
		return (short)(super.size() + 2);
	}
}
