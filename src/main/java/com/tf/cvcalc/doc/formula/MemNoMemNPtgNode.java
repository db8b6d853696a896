/*
 * Classifiable MemNPtgNode that adds nothing beyond the given class type and size.
 */
package com.tf.cvcalc.doc.formula;

public  class MemNoMemNPtgNode extends MemNPtgNode implements Classifiable {
    public MemNoMemNPtgNode(byte classType, int size) {
        super(classType, size);
    }
}
