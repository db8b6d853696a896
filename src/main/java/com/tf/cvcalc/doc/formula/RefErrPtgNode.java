/*
 * An error reference operand: export writes the base record, then advances 8 bytes without
 * writing, so size is the base size plus 8.
 */
package com.tf.cvcalc.doc.formula;

/**
 * RefErr Ptg node.
 */
public class RefErrPtgNode extends OperandPtgNode implements Classifiable {

    public RefErrPtgNode() {
        // Uses default ptg id 42.
        super((byte) 42);
    }

    public RefErrPtgNode(byte ptgId) {
        super(ptgId);
    }

    /**
     * @see BasePtgNode#export(CVByteReadWriter)
     */
    @Override
    public void export(CVByteReadWriter writer) {
        super.export(writer);
        // char 4byte * 2
        writer.movePos(8);
    }

    /**
     * @see BasePtgNode#size()
     */
    @Override
    public short size() {
        // id(1) + 8
        return (short) (super.size() + 8);
    }

}
