/*
 * Classifiable MemPtgNode; the no-argument form uses class type 40 and leaves length at -1.
 */
package com.tf.cvcalc.doc.formula;

/**
 * [MS-XLS]
 */
public class MemNoMemPtgNode extends MemPtgNode implements Classifiable{
    
    public MemNoMemPtgNode() {
        super((byte) 40);
    }
    
    public MemNoMemPtgNode(byte classType, int size) {
        super(classType, size);
    }
}
