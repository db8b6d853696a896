/*
 * An abstract base for operand tokens; it only forwards the token id upward.
 */
package com.tf.cvcalc.doc.formula;

/**
 * Operand node. 
 */
public abstract class OperandPtgNode extends BasePtgNode {
    /**
     * Constructor
     */
    public OperandPtgNode(byte id) {
        super(id);
    }
}
