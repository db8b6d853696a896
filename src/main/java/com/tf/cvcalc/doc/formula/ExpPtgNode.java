package com.tf.cvcalc.doc.formula;

/**
 * Represents exp control token.
 */
public class ExpPtgNode extends ControlPtgNode {
	/**
	 * Passes zero to the control base; protected, so only this package or subclasses construct it.
	 */
	protected ExpPtgNode() {
		super((byte) 0);
	}
}
