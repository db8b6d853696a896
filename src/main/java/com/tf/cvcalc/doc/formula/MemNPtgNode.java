/*
 * Three-byte mem node: export writes only the id and a 16-bit length. A -1 length is computed from
 * the first child.
 */
package com.tf.cvcalc.doc.formula;

public class MemNPtgNode extends MemPtgNode {
	public MemNPtgNode(byte classType, int size) {
		super(classType, size);
	}
	
	public void export(CVByteReadWriter writer) {
		writer.write(id);
		if(length == -1){
			length = PtgNodeUtil.getEntireNodeSize(getChild(0));
		}
		writer.write((short) length);
	}

	public short size() {
		return 3;
	}
}
