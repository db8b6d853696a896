package com.tf.cvcalc.doc.formula;

public class SpaceAttrPtgNode extends AttrPtgNode {
	
	private byte type;
	private int space; //here, The meaning of space varies depending on type
	
	public SpaceAttrPtgNode( byte type, int nSpace ) {
		super((byte)0x40);
		
		this.type   = type;
		this.space = nSpace;
	}
	
	public void accept(IPtgNodeVisitor visitor) {
		visitor.visit(this);
	}

	public void export(CVByteReadWriter out) {
		super.export(out);
		out.write(type);
		// Only the low byte of space is written. For example, 300 is written as 44.
		out.write((byte) space);
	}
	
	public int getSpaceCount() {
		return space;
	}

	public byte getSpaceType() {
		return type;
	}
	
	public void setSpaceCount(int nSpace) {
		space = nSpace;
	}
	
	public void setVolatile() {
		// Marks the formula as containing volatile functions or names.
		super.type = 0x41;
	}

	public short size() {
		// Two bytes: type and space.
		return (short)(super.size() + 2);
	}
	
}
