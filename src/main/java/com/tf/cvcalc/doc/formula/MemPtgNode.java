package com.tf.cvcalc.doc.formula;

public class MemPtgNode extends OperandPtgNode {
	
	/**
	 * -1 means not yet known. Export then measures the first child's tree and keeps the result.
	 */
	protected int length;
	public MemPtgNode(byte classType) {
		super(classType);
		length = -1;
	}
	
	public MemPtgNode(byte classType, int size) {
		super(classType);
		this.length = size;
	}
	
	public void accept(IPtgNodeVisitor visitor) {
		visitor.visit(this);
	}

	/*
	 * cce : rgce의 길이로 자식 rgce 의 길이를 말한다.(look excel binary file format document) 
	 */
	public void export(CVByteReadWriter writer) {
		super.export(writer);
		writer.movePos(4); // unused
		if(length == -1){
			length = PtgNodeUtil.getEntireNodeSize(getChild(0));
		}
		writer.write((short) length);
	}

	/**
	 * Six extra bytes: four unused, then two for the length.
	 */
	public short size() {
		return (short) (super.size() + 6); 
	}

}
