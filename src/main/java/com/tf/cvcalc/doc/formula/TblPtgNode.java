/*
 * Control node with id 0 and no payload; the protected constructor limits who can create it.
 */
package com.tf.cvcalc.doc.formula;

public class TblPtgNode extends ControlPtgNode {

	protected TblPtgNode() {
		super((byte) 0);
	}

}
