/*
 * Error-area token with an XTI index. export writes the id and the index cast to short, then
 * advances 16 bytes without writing; size reports 19.
 */
package com.tf.cvcalc.doc.formula;

public class AreaErr3dPtgNode extends RefErr3dPtgNode implements Classifiable, Reference3D {

	public AreaErr3dPtgNode(byte id, int xti) {
		super(id, xti);
	}

	public AreaErr3dPtgNode(int xti) {
		this((byte) 61, xti);
	}

	@Override
	public short size() {
		return 19;
	}

	@Override
	public void export(CVByteReadWriter writer) {
		writer.write(id);
		writer.write((short) xti);
		writer.movePos(16);
	}
}
