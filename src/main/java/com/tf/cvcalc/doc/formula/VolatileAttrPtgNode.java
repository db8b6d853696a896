/*
 * Attribute of type 0x01 whose 2-byte payload is skipped, not written, on export and is counted in
 * `size`.
 */
package com.tf.cvcalc.doc.formula;

public class VolatileAttrPtgNode extends AttrPtgNode {

	public VolatileAttrPtgNode() {
		super((byte)0x01);
	}

	public void export(CVByteReadWriter out) {
		super.export(out);
		out.movePos(2);
	}

	public short size() {
		return (short)(super.size() + 2);
	}
}
