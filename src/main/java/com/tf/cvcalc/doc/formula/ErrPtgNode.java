/*
 * Formula operand token that carries one error byte: export writes the base token bytes followed
 * by that byte, size counts one extra byte, and the text comes from CVErr.
 */
package com.tf.cvcalc.doc.formula;

import com.tf.cvcalc.base.formula.CVErr;

/**
 * Represents err operand which contains error value.
 */
public class ErrPtgNode extends OperandPtgNode {
	private byte error;

	public ErrPtgNode(byte error) {
		super((byte) 28);
		this.error = error;
	}

	public void export(CVByteReadWriter rw) {
		super.export(rw);
		rw.write(error);
	}

	public char[] getCharacters() {
		return CVErr.getErrorChars(this.error);
	}

	public byte getError() {
		return this.error;
	}

	public short size() {
		short size = super.size();
		++size;
		return size;
	}
}
