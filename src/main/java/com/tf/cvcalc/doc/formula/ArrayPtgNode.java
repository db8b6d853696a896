/*
 * Array operand token that holds either a string or a raw byte array, depending on which
 * constructor ran; the other field stays null. Both constructors pass 96 as the id. export writes
 * the parent's bytes and then advances 7 more, and size adds the same 7.
 */
package com.tf.cvcalc.doc.formula;

/** Array ptg node */
public class ArrayPtgNode extends OperandPtgNode implements Classifiable {

	private byte[] array;
	private String arrayStr;

	public ArrayPtgNode(byte paramId, String strBuffer) {
		super((byte) 96);
		this.arrayStr = strBuffer;
	}

	public ArrayPtgNode(byte[] paramBuffer) {
		super((byte) 96);
		this.array = paramBuffer;
	}

	@Override
	public void accept(IPtgNodeVisitor visitor) {
		visitor.visit(this);
	}

	@Override
	public void export(CVByteReadWriter writer) {
		super.export(writer);
		writer.movePos(7);
	}

	public String getString() {
	    return arrayStr;
	}

	public byte[] getArray() {
	    return array;
	}

	@Override
	public short size() {
		return (short) (super.size() + 7);
	}

}
