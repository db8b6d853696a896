/*
 * Error-area token with no reference: export writes the id and then advances 16 bytes, matching
 * size 17.
 */
package com.tf.cvcalc.doc.formula;

public class AreaErrPtgNode extends RefErrPtgNode implements Classifiable {

	public AreaErrPtgNode(byte id) {
		super(id);
	}

	@Override
	public short size() {
		return 17;
	}

	@Override
	public void export(CVByteReadWriter writer) {
		writer.write(id);
		writer.movePos(16);
	}

}
