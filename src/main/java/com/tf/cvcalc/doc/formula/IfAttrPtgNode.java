/*
 * Attribute node of type 2. Its export writes a 16-bit byte count of the siblings that follow it,
 * up to and including the first SkipAttrPtgNode.
 */
package com.tf.cvcalc.doc.formula;

/**
 * If - tAttrIf  (type=2)
 */
public class IfAttrPtgNode extends AttrPtgNode {

	private int length = -1;
	
	public IfAttrPtgNode() {
		super((byte) 2);
	}

	/**
	 * The count is computed once and cached, so the node must already sit under its final parent.
	 */
	private int getLength(){
		if(length == -1){
			length = 0;
			PtgNode parent = getParent();
			int start = parent.indexOfChild(this)+1;
			for(int i=start;i<parent.getChildCount();i++){
				PtgNode child = parent.getChild(i);
				length += PtgNodeUtil.getEntireNodeSize(child);
				if(child instanceof SkipAttrPtgNode){
					break;
				}
			}
		}
		return length;
	}

	public void export(CVByteReadWriter writer) {
		super.export(writer);
		writer.write((short)getLength());
		
	}

	public short size() {
		return (short) (super.size() + 2); 
	}

}
