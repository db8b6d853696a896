/*
 * Attribute control token with id 25 plus one type byte: export writes the parent's bytes and then
 * the type, and size adds one to the parent's count.
 */
package com.tf.cvcalc.doc.formula;

public abstract class AttrPtgNode extends ControlPtgNode {

	/* By-bit information about this control ptg */
	protected byte type;

	public AttrPtgNode(byte byteData) {
		super((byte) 25);
		this.type = byteData;
	}

	@Override
	public short size() {
		return (short) (super.size() + 1);
	}

	@Override
	public void export(CVByteReadWriter writer) {
		super.export(writer);
		writer.write(type);
	}

}
