/*
 * Integer operand with id 30 that stores its value as a number in NumberPtgNode.
 */
package com.tf.cvcalc.doc.formula;

/**
 * result of parsing integer .
 * 
 */
public class IntPtgNode extends NumberPtgNode  {

	public IntPtgNode(int val) {
		super((byte) 30, val);
	}

	public void export(CVByteReadWriter writer) {
		super.export(writer);
		// The value is exported as a 16-bit short, so larger values wrap; for example, 70000 is
		// written as 4464.
		writer.write((short) (int) getNumber());
	}
	
	public int getInteger() {
		return (int) getNumber();
	}
	
	public String getString(){
		return Integer.toString((int) getNumber());
	}
	
	public short size(){
		return (short) (super.size() + 2);
	}
}
