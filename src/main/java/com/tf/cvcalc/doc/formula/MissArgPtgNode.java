/*
 * Operand node of class type 22 that occupies exactly one byte.
 */
package com.tf.cvcalc.doc.formula;

public class MissArgPtgNode extends OperandPtgNode {

    public MissArgPtgNode() {
        super((byte) 22);
    }
    
    public short size(){
        return 1;
    }

}
