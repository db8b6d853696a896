/*
 * Attribute token that is always built with type byte 0.
 */
package com.tf.cvcalc.doc.formula;

public class AssignAttrPtgNode extends AttrPtgNode {

	protected AssignAttrPtgNode() {
		super((byte) 0);
	}

}
