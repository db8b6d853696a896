/*
 * Skip attribute of type 0x08 whose export writes a 16-bit length after the base bytes. The length
 * is the total size of the siblings that follow it in the parent, plus 3, so the node must have a
 * parent before export.
 */
package com.tf.cvcalc.doc.formula;

public class SkipAttrPtgNode extends AttrPtgNode {

	private int length = -1; 

	public SkipAttrPtgNode() {
		super((byte)0x08);
	}

	/**
	 * Sums the sizes of the sibling nodes that follow this one.
	 */
	private int getLength() {
		// A length of -1 means not yet computed. The value is cached on first use, so siblings
		// changed later are not reflected.
		if (length == -1) {
			length = 0;
	
			PtgNode parent = getParent();
			int index = parent.indexOfChild(this)+1;
	
			for (int i = index; i < parent.getChildCount(); i++) {
				PtgNode node = parent.getChild(i);
				length += PtgNodeUtil.getEntireNodeSize(node);
			}		
			
			// The net addition is 3: followers of size 3 and 5 give 11.
			length += 4;
			length -=1;
		}
		
		return length;
	}

	public void export(CVByteReadWriter out) {
		super.export(out);
		out.write( (short)getLength() );
	}
	
	public short size() {
		return (short)(super.size() + 2);
	}
}
