/*
 * Classifiable MemNPtgNode built with class type 0 and length 0.
 */
package com.tf.cvcalc.doc.formula;

public class MemAreaNPtgNode extends MemNPtgNode implements Classifiable {
	
	/**
	 * Creates an instance
	 */
	protected MemAreaNPtgNode() {
		super((byte) 0, 0);
	}
}
