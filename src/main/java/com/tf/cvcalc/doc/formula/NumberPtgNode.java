/*
 * An operand token that keeps a double, set once at construction, next to its token id.
 */
package com.tf.cvcalc.doc.formula;

/**
 * Number node. 
 */
public class NumberPtgNode extends OperandPtgNode {
    /** number. */
    private double number;
    
    /**
     * Constructor
     */
    public NumberPtgNode(byte id, double num) {
        super(id);
        number = num;
    }
    
    public double getNumber() {
        return number;
    }
}
